/*
 * Shows a paged, pull-to-refresh list of valid jobs and returns the tapped one to the caller as
 * RESULT_JOB_INFO_DATA with RESULT_OK. The caller passes an infoid under TARGET_JOB_INFO_ID. Once
 * the first page loads, entries with that infoid are marked selected, or the first entry when none
 * match. One GetValidJobListTask instance is reused for every request, and its page index is the
 * paging state: pull-down and retry set it to 1, pull-up requests the current index, and only a
 * non-empty response advances it. LoadingHelper shows the failed state, where a tap reloads page
 * 1, and the empty state.
 */
package com.dortefen.bangjob.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.vo.ValidJob;
import com.dortefen.bangjob.job.adapter.JobSelectValidAdapter;
import com.dortefen.bangjob.job.task.GetValidJobListTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;

import java.util.ArrayList;
import java.util.List;

public class JobSelectValidjobActivity extends RxActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

	private IMHeadBar headbar;

	private PullToRefreshListView listView;
	private JobSelectValidAdapter adapter;

	/**
	 * Set once on the task in initData; every request uses it.
	 */
	private int pageSize = 20;
	private List<ValidJob> jobList = new ArrayList<ValidJob>();
	/**
	 * Stays -1 when no id is passed; only values above 0 are matched in updateView.
	 */
	private long currentInfoid = -1;
	/**
	 * Shared by all requests; its page index decides which page getData fetches.
	 */
	private GetValidJobListTask getValidJobListTask = new GetValidJobListTask();

	private LoadingHelper loadingHelper;

	// 接收被选中的jobInfoid
	public static final String TARGET_JOB_INFO_ID = "target_job_info_id";
	// 返回选中的jobInfo
	public static final String RESULT_JOB_INFO_DATA = "result_job_info_data";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_select_valid_joblist_layout);
		initView();
		initData();
	}

	private void initView() {
		headbar = (IMHeadBar) findViewById(R.id.headbar);
		headbar.setOnBackClickListener((view) -> finishView(view));

		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setOnRefreshListener(this);
		adapter = new JobSelectValidAdapter(this, jobList);
		// BOTH enables pull-down and pull-up; onNext switches it to DISABLED when the first page
		// comes back empty.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this::onItemClick);

		// The callback sets up the failed layout so a tap reloads page 1, and gives the no-data
		// layout's text view this screen's message.
		loadingHelper = new LoadingHelper(JobSelectValidjobActivity.this, (ViewGroup) findViewById(R.id.layout_loading), (helper, view, layoutId) -> {
			if (layoutId == helper.getFailedLayoutId()) {
				view.setOnClickListener(v -> getFirstPageData());
			}
			if (layoutId == helper.getNoneDataLayoutId()) {
				View viewText = view.findViewById(R.id.txt_none_data);
				if (viewText instanceof TextView){
					((TextView) viewText).setText("暂无可以设置的职位，将职位上架\n后即可进行相关操作");
				}
			}
		});

	}

	private void initData() {
		if (getIntent() != null) {
			// getLongExtra returns -1 when the extra is absent.
			currentInfoid = getIntent().getLongExtra(TARGET_JOB_INFO_ID, -1);
		}
		getValidJobListTask.setPageSize(pageSize);
		getFirstPageData();
	}

	private void getFirstPageData() {
		getValidJobListTask.setPageIndex(1);
		getData();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		getFirstPageData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		getData();
	}

	/**
	 * Whatever page index the task currently holds is requested, so callers set or leave the index
	 * before calling this method.
	 */
	private void getData() {
		addSubscription(submitForObservableWithBusy(getValidJobListTask)
				.subscribe(new SimpleSubscriber<List<ValidJob>>() {
					@Override
					public void onNext(List<ValidJob> list) {
						super.onNext(list);
						if (loadingHelper != null) {
							loadingHelper.onSucceed();
						}
						if (list != null && list.size() > 0) {
							// A page-1 response clears the list first, so a pull-down replaces the
							// list instead of appending to it.
							if (getValidJobListTask.getPageIndex() == 1) {
								jobList.clear();
							}
							// The index advances before updateView runs, and updateView relies on
							// that to detect the first page.
							getValidJobListTask.nextPageIndex();
							jobList.addAll(list);
							updateView();
						} else {
							// An empty first page shows the no-data state and disables pulling. An
							// empty later page only stops the refresh indicator, and the index
							// stays the same, so the next pull-up asks for that page again.
							if (getValidJobListTask.getPageIndex() == 1) {
								if (loadingHelper != null) {
									loadingHelper.onNoneData();
								}
								if (listView != null) {
									listView.setMode(PullToRefreshBase.Mode.DISABLED);
								}
							}
							if (listView != null) {
								listView.onRefreshComplete();
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// The page index is not advanced, so a retry requests the same page.
						if (loadingHelper != null) {
							loadingHelper.onFailed();
						}
						showErrormsg(e);
					}
				}));
	}

	private void updateView() {
		// At this point the index has already advanced, so an index of 2 means page 1 was just added.
		if (getValidJobListTask.getPageIndex() == 2) {
			boolean hasSelect = false;
			if (currentInfoid > 0) {
				// Every entry whose infoid matches is marked. For example, with currentInfoid 42
				// and entries 10, 42, 7, only the second entry is selected.
				for (ValidJob validJob : jobList) {
					if (validJob.getInfoid() == currentInfoid) {
						validJob.setSelected(true);
						hasSelect = true;
					}
				}
			}
			// If nothing matched, or no id was passed, the first entry becomes selected.
			if (!hasSelect) {
				if (jobList.size() > 0) {
					jobList.get(0).setSelected(true);
				}
			}
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read through the adapter view rather than by indexing jobList, and any
		// position that holds no ValidJob is ignored.
		if (parent.getItemAtPosition(position) != null && parent.getItemAtPosition(position) instanceof ValidJob) {
			ValidJob jobInfo = (ValidJob) parent.getItemAtPosition(position);
			Intent intent = new Intent();
			// The whole ValidJob is returned under RESULT_JOB_INFO_DATA for the caller's
			// onActivityResult.
			intent.putExtra(RESULT_JOB_INFO_DATA, jobInfo);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	private void finishView(View view) {
		finish();
	}

	/**
	 * There are two overloads so the result reaches either the calling activity or the calling
	 * fragment; both pass the preselected infoid.
	 */
	public static void startActivityForResult(Activity activity, long jobInfoid, int requestCode) {
		Intent intent = new Intent(activity, JobSelectValidjobActivity.class);
		intent.putExtra(TARGET_JOB_INFO_ID, jobInfoid);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startActivityForResult(Fragment fragment, long jobInfoid, int requestCode) {
		Intent intent = new Intent(fragment.getContext(), JobSelectValidjobActivity.class);
		intent.putExtra(TARGET_JOB_INFO_ID, jobInfoid);
		fragment.startActivityForResult(intent, requestCode);
	}

}
