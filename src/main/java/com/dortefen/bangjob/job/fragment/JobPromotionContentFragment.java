/*
 * Shows a paged list of promotion jobs for one tab, with top tips, an error view and a no-data
 * view. The host supplies tab data through onPageUserVisible, which renders it without a request,
 * or through onPageSwitchUserVisible, which may reload page 1. loadData fetches through
 * BusinessJobListTask using the stored tab's ids; pull-down resets to page 1 and pull-up advances
 * the page index. Each result goes to the error, no-data or normal view, and the normal view
 * appends items and sets the pull modes from the page size. Trace events record shows and clicks
 * with the tab ids and the VIP flag.
 */
package com.dortefen.bangjob.job.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.business.BusinessProductHelper;
import com.dortefen.bangjob.common.rx.task.job.BusinessJobListTask;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.adapter.JobPromotionListAdapter;
import com.dortefen.bangjob.job.interfaces.IPagePromotionContentVisible;
import com.dortefen.bangjob.job.model.vo.BusinessTabJobListVo;
import com.dortefen.bangjob.job.model.vo.BusinessTabJobVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import java.util.ArrayList;
import java.util.List;

public class JobPromotionContentFragment extends RxFragment
		implements IPagePromotionContentVisible {

	private static final String TAG = "JobPromotionContentFragment";

	private View mLayoutRoot;
	private IMTextView tipsTv, noDataTipsTv, noDataBtnTv;
	private PullToRefreshListView listView;
	private View errorView, noDataView;

	/**
	 * Tab data last set by the host; loadData does nothing until it is set, and it supplies the
	 * ids for requests and trace events.
	 */
	private BusinessTabJobVo businessTabJobVo;
	/**
	 * List shared with the adapter; it is cleared on page-1 results and appended to in
	 * showNormalView, never reassigned.
	 */
	private List<BusinessTabJobListVo> businessTabJobListVos = new ArrayList<>();
	private JobPromotionListAdapter jobPromotionListAdapter;
	/**
	 * Created in onCreateView, so visibility callbacks that arrive before the view exists return
	 * early.
	 */
	private BusinessJobListTask businessJobListTask;

	public JobPromotionContentFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mLayoutRoot = inflater.inflate(R.layout.job_promotion_content_job_list, container, false);
		// The task must exist before listeners run because they read and set its page index;
		// initView must come before initListener because listeners attach to the views it finds.
		initTask();
		initView();
		initListener();
		return mLayoutRoot;
	}

	// 初始化
	private void initTask() {
		businessJobListTask = new BusinessJobListTask();
		businessJobListTask.setPageIndex(1);
	}

	private void initView() {
		tipsTv = mLayoutRoot.findViewById(R.id.job_promotion_content_top_tips_view);
		listView = mLayoutRoot.findViewById(R.id.job_promotion_content_job_list_view);
		errorView = mLayoutRoot.findViewById(R.id.job_promotion_content_list_error_view);
		noDataView = mLayoutRoot.findViewById(R.id.job_promotion_content_list_no_data_view);
		noDataTipsTv = mLayoutRoot.findViewById(R.id.job_promotion_no_data_tips_tv);
		noDataBtnTv = mLayoutRoot.findViewById(R.id.job_inter_tab_btn);

		jobPromotionListAdapter = new JobPromotionListAdapter(getIMActivity(), businessTabJobListVos);
		listView.setAdapter(jobPromotionListAdapter);
		// BOTH allows pull-down refresh and pull-up load-more; showNormalView narrows this after
		// each page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);

	}

	private void initListener() {
		noDataBtnTv.setOnClickListener(v->{
			if (getIMActivity() == null) {
				return;
			}
			JobMainInterfaceActivity.startActivity(getIMActivity(), "management_job");
			JobUserInfo jobUserInfo = JobUserInfo.getInstance();
			if (businessTabJobVo != null && jobUserInfo != null) {
				ZCMTrace.trace(pageInfo(), "zcm_business_group_jobList_noData_click",
						businessTabJobVo.tabId + "", businessTabJobVo.selectListId + "", businessTabJobVo.openType + "", jobUserInfo.isVip() ? "1" : "0");
			}
		});
		errorView.setOnClickListener(v->loadData());
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<IMListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<IMListView> refreshView) {
				if (businessJobListTask == null) {
					return;
				}
				businessJobListTask.setPageIndex(1);
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<IMListView> refreshView) {
				if (businessJobListTask == null) {
					return;
				}
				// The index is raised before the request, for example from 2 to 3, and
				// showNormalView appends the result to the items already shown.
				businessJobListTask.setPageIndex(businessJobListTask.getPageIndex() + 1);
				loadData();
			}
		});
		jobPromotionListAdapter.setOnClickListener((view, item) -> {
			if (!StringUtils.isEmpty(item.buyUrl) && getIMActivity() != null) {
				JobPromotionVo jobPromotionVo = new JobPromotionVo();
				jobPromotionVo.setTitle(item.title);
				jobPromotionVo.setTargetUrl(item.buyUrl);
				jobPromotionVo.setType(30);
				BusinessProductHelper.openPage(getIMActivity(), jobPromotionVo);
				JobUserInfo jobUserInfo = JobUserInfo.getInstance();
				if (businessTabJobVo != null && jobUserInfo != null) {
					ZCMTrace.trace(pageInfo(), "zcm_business_group_jobList_buyBtn_click",
							businessTabJobVo.tabId + "", businessTabJobVo.selectListId + "", businessTabJobVo.openType + "", jobUserInfo.isVip() ? "1" : "0");
				}
			}
		});
	}

	// 获取数据
	private void loadData() {
		if (businessJobListTask == null || businessTabJobVo == null) {
			return;
		}
		// The user type sent is "-1" when no JobUserInfo instance is available.
		String userType = "-1";
		JobUserInfo jobUserInfo = JobUserInfo.getInstance();
		if (jobUserInfo != null) {
			userType = jobUserInfo.getUserType();
		}
		businessJobListTask.setBusinessParams(businessTabJobVo.tabId + "", userType, businessTabJobVo.selectListId + "");
		addSubscription(submitForObservable(businessJobListTask).subscribe(new SimpleSubscriber<BusinessTabJobVo>() {
			@Override
			public void onNext(BusinessTabJobVo response) {
				super.onNext(response);
				// A null response, a detached fragment or an empty tabList all show the error
				// view, on any page.
				if (response == null || getIMActivity() == null || response.tabList.isEmpty()) {
					showErrorView();
					return;
				}
				// On page 1 the old items are cleared first, so a pull-down refresh replaces the
				// list; an empty first page shows the no-data view, while an empty later page goes
				// through showNormalView.
				if (1 == businessJobListTask.getPageIndex()) {
					businessTabJobListVos.clear();
					if (response.jobList.isEmpty()) {
						showNoDataView(response);
						return;
					}
				}
				showNormalView(response);
			}

			@Override
			public void onError(Throwable t) {
				super.onError(t);
				showErrorView();
				showErrormsg(t);
			}
		}));
	}

	// 展示列表
	private void showNormalView(BusinessTabJobVo response) {
		errorView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		if (response == null) {
			return;
		}
		if (StringUtils.isEmpty(response.toptips)) {
			tipsTv.setVisibility(View.GONE);
		} else {
			tipsTv.setVisibility(View.VISIBLE);
			tipsTv.setText(response.toptips);
		}
		businessTabJobListVos.addAll(response.jobList);
		jobPromotionListAdapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		if (businessJobListTask == null) {
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			return;
		} else if (response.jobList.size() < businessJobListTask.getPageSize()) {
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			listView.setMode(PullToRefreshBase.Mode.BOTH);
		}
		// The show event is traced after every page rendered here, appended pages included.
		JobUserInfo jobUserInfo = JobUserInfo.getInstance();
		if (businessTabJobVo != null && jobUserInfo != null) {
			ZCMTrace.trace(pageInfo(), "zcm_business_group_jobList_buyBtn_show",
					businessTabJobVo.tabId + "", businessTabJobVo.selectListId + "", businessTabJobVo.openType + "", jobUserInfo.isVip() ? "1" : "0");
		}

	}

	// 展示错误
	private void showErrorView() {
		errorView.setVisibility(View.VISIBLE);
		noDataView.setVisibility(View.GONE);
		// Each outcome calls onRefreshComplete so any running pull indicator stops.
		listView.onRefreshComplete();
	}

	// 展示空界面
	private void showNoDataView(BusinessTabJobVo response) {
		errorView.setVisibility(View.GONE);
		noDataView.setVisibility(View.VISIBLE);
		listView.onRefreshComplete();
		// The tips and the button are hidden when the response leaves them empty.
		if (StringUtils.isEmpty(response.noDataTips)) {
			noDataTipsTv.setVisibility(View.GONE);
		} else {
			noDataTipsTv.setVisibility(View.VISIBLE);
			noDataTipsTv.setText(response.noDataTips);
		}
		if (StringUtils.isEmpty(response.noDataBtn)) {
			noDataBtnTv.setVisibility(View.GONE);
		} else {
			noDataBtnTv.setVisibility(View.VISIBLE);
			noDataBtnTv.setText(response.noDataBtn);
		}
		JobUserInfo jobUserInfo = JobUserInfo.getInstance();
		if (businessTabJobVo != null && jobUserInfo != null) {
			ZCMTrace.trace(pageInfo(), "zcm_business_group_jobList_noData_show",
					businessTabJobVo.tabId + "", businessTabJobVo.selectListId + "", businessTabJobVo.openType + "", jobUserInfo.isVip() ? "1" : "0");
		}
	}


	@Override
	public void onPageUserVisible(BusinessTabJobVo businessTabJobVo) {
		if (businessTabJobVo == null || businessJobListTask == null) {
			return;
		}
		this.businessTabJobVo = businessTabJobVo;
		// Handles the result the same way loadData does, but for data the host already holds, so
		// no request is made.
		if (businessTabJobVo == null || getIMActivity() == null || businessTabJobVo.tabList.isEmpty()) {
			showErrorView();
			return;
		}
		if (1 == businessJobListTask.getPageIndex()) {
			businessTabJobListVos.clear();
			if (businessTabJobVo.jobList.isEmpty()) {
				showNoDataView(businessTabJobVo);
				return;
			}
		}
		showNormalView(businessTabJobVo);
	}

	@Override
	public void onPageSwitchUserVisible(BusinessTabJobVo businessTabJobVo) {
		if (businessTabJobVo == null || businessJobListTask == null) {
			return;
		}
		// A tab stored earlier is kept; the argument is stored only when none exists yet.
		if (this.businessTabJobVo == null) {
			this.businessTabJobVo = businessTabJobVo;
		}
		// Reloads from page 1 when the task's isLoadTask flag is false or the stored tab has no
		// jobs; otherwise the list on screen is kept.
		if (!businessJobListTask.isLoadTask || this.businessTabJobVo.jobList.isEmpty()) {
			businessJobListTask.setPageIndex(1);
			loadData();
		}
	}

}
