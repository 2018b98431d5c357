/*
 * Lists the user's posts so one can be picked and sent in a chat invitation. onCreate sets up the
 * header and a pull-to-refresh list backed by mData, then runs GanjiChatPostListTask. Each result
 * replaces or extends mData depending on mRefresh, and the adapter is then notified. Pulling from
 * the top reloads page 1, and pulling from the bottom requests the next page. The right header
 * button returns the first selected PostInfo under the "data" extra with RESULT_OK; back closes
 * the screen without a result.
 */
package com.dortefen.client.module.ganji.job.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.ViewBindActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.module.ganji.job.databinding.GanjiActivityChatPostListBinding;
import com.dortefen.client.module.ganji.job.task.GanjiChatPostListTask;
import com.dortefen.client.module.ganji.job.vo.PostInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天邀请岗位选择列表
 */
@Route(path = "/ganjijob/chat_post_list_activity")
public class GanjiChatPostListActivity extends ViewBindActivity<GanjiActivityChatPostListBinding>
		implements IMHeadBar.IOnRightBtnClickListener, IMHeadBar.IOnBackClickListener {

	/**
	 * Right-button text; the starter passes jobNames under the extra key "rightText", the same
	 * name as this field.
	 */
	String rightText;

	String title;

	public static final String GET_RIGHT_BTN = "rightText";
	public static final String BACK_BTN_TEXT = "取消";
	private GanjiJobinfoDetailActivity.GanjiChatPostListAdapter adapter;
	private GanjiChatPostListTask mGanjiChatPostListTask;
	/**
	 * True when the next result should replace mData (page 1); false when it should be appended
	 * (next page).
	 */
	private boolean mRefresh = true;

	/**
	 * The adapter holds this same list, so it is changed in place and never reassigned.
	 */
	private List<PostInfo> mData = new ArrayList<PostInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before initData, which reads rightText and title.
		ARouter.getInstance().inject(this);
		initData();
		setListener();
	}

	private void initData() {
		binding.ganjiChatPostListHeadbar.setBackButtonText(BACK_BTN_TEXT);
		binding.ganjiChatPostListHeadbar.setRightButtonText(rightText);
		if (null!=title) {
			binding.ganjiChatPostListHeadbar.setTitle(title);
		}

		adapter = new GanjiJobinfoDetailActivity.GanjiChatPostListAdapter(pageInfo(), this, mData);
		binding.ganjiChatPostList.setAdapter(adapter);
		binding.ganjiChatPostList.setVisibility(View.VISIBLE);
		// BOTH allows pulls from the start and from the end, which RefreshListener maps to a
		// reload and to the next page.
		binding.ganjiChatPostList.setMode(PullToRefreshBase.Mode.BOTH);
		binding.ganjiChatPostList.setOnRefreshListener(new RefreshListener());

		binding.ganjiChatPostListNodata.setVisibility(View.GONE);

		mGanjiChatPostListTask = new GanjiChatPostListTask();
		// The first load runs with mRefresh true, so its results replace the still-empty list.
		getPostList();
	}

	private void setListener() {
		binding.ganjiChatPostListHeadbar.enableDefaultBackEvent(this);
		binding.ganjiChatPostListHeadbar.showBackButtonIcon(false);
		binding.ganjiChatPostListHeadbar.setOnBackClickListener(this);
		binding.ganjiChatPostListHeadbar.setOnRightBtnClickListener(this);
		binding.ganjiChatPostListHeadbar.setRightButtonClickable(false);
	}

	private void getPostList() {
		addSubscription(submitForObservable(mGanjiChatPostListTask).subscribe(new SimpleSubscriber<ArrayList<PostInfo>>() {
			@Override
			public void onNext(ArrayList<PostInfo> postInfos) {
				binding.ganjiChatPostListIntegrityLoading.setVisibility(View.GONE);

				// Example: page 1 returns 20 posts, so mData holds 20; a bottom pull for page 2
				// that returns 15 appends them, giving 35.
				if (mRefresh && null != mData) {
					mData.clear();
				}

				mData.addAll(postInfos);

				// A non-empty list shows the list view; an empty one hides it and shows the
				// no-data view instead.
				if (null != mData && mData.size() > 0) {
					binding.ganjiChatPostListNodata.setVisibility(View.GONE);
					binding.ganjiChatPostList.setVisibility(View.VISIBLE);
				} else {
					if (null != mData && mData.size() < 30) {
						binding.ganjiChatPostList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					} else {
						binding.ganjiChatPostList.setMode(PullToRefreshBase.Mode.BOTH);
					}

					binding.ganjiChatPostListNodata.setVisibility(View.VISIBLE);
					binding.ganjiChatPostList.setVisibility(View.GONE);
				}

				// Ends the pull indicator on both the success and the error path, so a later pull
				// can start.
				binding.ganjiChatPostList.onRefreshComplete();
				adapter.notifyDataSetChanged();
				super.onNext(postInfos);
			}

			@Override
			public void onError(Throwable e) {
				binding.ganjiChatPostListIntegrityLoading.setVisibility(View.GONE);

				// On failure mData and the list keep their previous content; only a generic
				// server-error toast is shown.
				IMCustomToast.makeText(GanjiChatPostListActivity.this, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER), IMCustomToast.TYPE_FAIL).show();
				binding.ganjiChatPostList.onRefreshComplete();
				super.onError(e);
			}
		}));
	}

	@Override
	public void onRightBtnClick(View button) {
		ZCMTrace.trace(pageInfo(),"gj_zcm_positioninfo_send_click");

		// The result must be set before finish so that it reaches the caller.
		resultData();
		finish();
	}

	private void resultData() {
		// Only the first selected post is returned. With none selected, no result is set and the
		// caller sees RESULT_CANCELED.
		for (PostInfo postInfo : mData) {
			if (postInfo.isSelected()) {
				Intent intent = new Intent();
				intent.putExtra("data", postInfo);
				setResult(Activity.RESULT_OK, intent);
				break;
			}
		}
	}


	@Override
	public void onBackClick(View button) {
		ZCMTrace.trace(pageInfo(),"gj_zcm_interview_cancel_click");
		finish();
	}

	/**
	 * requestCode comes back in the caller's onActivityResult, and jobNames becomes the
	 * right-button text.
	 */
	public static void startGanjiChatPostListActivity(Activity activity,String jobNames, int requestCode) {
		Intent intent = new Intent(activity,GanjiChatPostListActivity.class);
		intent.putExtra(GET_RIGHT_BTN,jobNames);
		activity.startActivityForResult(intent, requestCode);
	}

	private class RefreshListener implements PullToRefreshBase.OnRefreshListener<IMListView> {

		@Override
		public void onRefresh(PullToRefreshBase<IMListView> refreshView) {
			// A shown header means the pull came from the top, which resets to page 1 and replaces
			// the list; otherwise the next page is requested and appended.
			if (refreshView.isHeaderShown()) {
				// 最新
				mRefresh = true;
				mGanjiChatPostListTask.setPageIndex(1);
				getPostList();
			} else {
				// 最旧
				mRefresh = false;
				mGanjiChatPostListTask.setPageIndex(mGanjiChatPostListTask.getPageIndex() + 1);
				getPostList();
			}
		}
	}

}
