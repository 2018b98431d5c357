/*
 * Lists poster templates in a grid and opens the poster editor for the one tapped. `onCreate`
 * injects the routed "info_id", builds the grid, and loads the list through
 * `GetPosterTemplateListTask`. `LoadingHelper` shows the loading, failed and empty states and
 * retries through `loadData`. A successful load gets an extra entry marked `isMore` appended at
 * the end. A tap stores the whole list in `WeakCache` and routes to the editor with that key, the
 * template id and `infoId`.
 */
package com.dortefen.bangjob.job.poster;

import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.poster.holder.JobTemplateItemAdapter;
import com.dortefen.bangjob.job.poster.task.GetPosterTemplateListTask;
import com.dortefen.bangjob.job.poster.vo.ListResponse;
import com.dortefen.bangjob.job.poster.vo.PosterTemplateVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobposter.JobPosterRouter;
import com.dortefen.client.framework.utils.WeakCache;

@Route(path = "/jobposter/template")
public class JobPosterTemplateActivity extends RxActivity implements IMHeadBar.IOnBackClickListener, OnItemClickListener<PosterTemplateVo> {

	// Filled from the "info_id" extra by JobPosterTemplateActivity$$ARouter$$Autowired
	String infoId;

	private LoadingHelper loadingHelper;
	private RecyclerView recyclerView;
	private JobTemplateItemAdapter adapter;
	private GridLayoutManager layoutManager;

	private GetPosterTemplateListTask modelsTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before `infoId` is used; `onItemClick` passes it to the editor route.
		ARouter.getInstance().inject(this);
		setContentView(R.layout.activity_job_poster_template);

		initView();

		// Created once and reused for every retry triggered from the loading view.
		modelsTask = new GetPosterTemplateListTask();
		loadData();

		ZCMTrace.trace(pageInfo(), "bjob_job_poster_chose_show");
	}

	private void initView() {
		IMHeadBar headBar = findViewById(R.id.head_bar);
		headBar.setOnBackClickListener(this);

		// The click listener is the retry action shown by `LoadingHelper` after a failure.
		loadingHelper = new LoadingHelper(this, (ViewGroup) findViewById(R.id.loading_container), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});

		recyclerView = findViewById(R.id.recycle_view);

		adapter = new JobTemplateItemAdapter(pageInfo(), this);
		adapter.setTemplateItemListener(this);

		layoutManager = new GridLayoutManager(this, getSpanCount());
		// Each position takes one column, except a position equal to the adapter's current item
		// count, which takes a full row. The count is read on every call, so the rule follows data
		// changes and span-count updates.
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return adapter.getItemCount() == position ? layoutManager.getSpanCount() : 1;
			}
		});
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
	}

	private void loadData() {
		loadingHelper.onLoading();
		modelsTask.exec(getCompositeSubscription(), new SimpleSubscriber<ListResponse<PosterTemplateVo>>() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				loadingHelper.onFailed();
			}

			@Override
			public void onNext(ListResponse<PosterTemplateVo> listResponse) {
				// A null response, a null list and an empty list all show the no-data state
				// instead of the grid.
				if (isEmpty(listResponse)) {
					loadingHelper.onNoneData();
					return;
				}
				// The marker entry is added after the server's templates, so it is always the last
				// item handed to the adapter.
				PosterTemplateVo moreVo = new PosterTemplateVo();
				moreVo.isMore = true;
				listResponse.list.add(moreVo);

				adapter.setData(listResponse.list);
				adapter.notifyDataSetChanged();

				loadingHelper.onSucceed();
			}

			private boolean isEmpty(ListResponse<PosterTemplateVo> listResponse) {
				return listResponse == null || listResponse.list == null || listResponse.list.isEmpty();
			}
		});

	}

	@Override
	public void onBackClick(View view) {
		onBackPressed();
	}

	@Override
	public void onItemClick(View view, int position, PosterTemplateVo data) {
		// The key covers the adapter's whole list, including the appended `isMore` entry, not just
		// the tapped template.
		String weakKey = WeakCache.put(adapter.getData());
		JobPosterRouter.getInstance().startPostEdit(weakKey, data.id, infoId);
		ZCMTrace.trace(pageInfo(), "bjob_job_poster_template_click", String.valueOf(data.id));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Runs when the activity handles the change itself instead of being recreated, so the
		// column count follows the new width.
		layoutManager.setSpanCount(getSpanCount());
	}

	private int getSpanCount() {
		Display display = getWindowManager().getDefaultDisplay();
		Point pointsize = new Point();
		display.getSize(pointsize);
		// Columns are (display width minus 24 dp of side padding) divided by 116 dp, never fewer
		// than 3. On a 1080 px display where 24 dp is 72 px and 116 dp is 348 px: (1080 - 72) /
		// 348 = 2, raised to 3.
		return Math.max((pointsize.x - ScreenUtils.dp2px(this, 12 * 2)) / ScreenUtils.dp2px(this, 116), 3);
	}
}
