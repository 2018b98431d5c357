/*
 * Shows an employer's posted jobs in a pull-to-refresh list, filtered by job type and status
 * through a two-tab filter bar, with empty-state views and per-item actions. After inflation, init
 * wires the views, adapters, filter lists and bus subscriptions, then requests page 1. Each list
 * request is handled by a subscriber that either replaces or appends adapter rows, advances
 * pageName and picks between the list and two empty views. currentType, currentStatus and pageName
 * are shared by every request path: filter changes, pulls, bus events and activity results. The
 * context must be an RxActivity, and setManagementFragment must run before the first list
 * response, because both list subscribers call ganjiManagePage.
 */
package com.dortefen.client.module.ganji.job.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.filtercomponent.IIMExFilterSelectListener;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMExFilterComponent;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMFilterListView;
import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.IJobActivityProxy;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxLinearLayout;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.docker.visible.GanjiMainPage;
import com.dortefen.client.framework.docker.visible.GanjiManagePage;
import com.dortefen.client.framework.protoconfig.module.gjpublish.callback.IPublishCheckCallback;
import com.dortefen.client.framework.protoconfig.module.gjresume.vo.GanjiJobManagerListVo;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnPrefromClickListener;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnShareListener;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.JobRequestWxShareResultVo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.ganji.job.R;
import com.dortefen.client.module.ganji.job.task.GanjiGetExpandInfoTask;
import com.dortefen.client.module.ganji.job.task.GanjiGetJobListDataTask;
import com.dortefen.client.module.ganji.job.task.GanjiGetJobShareInfoTask;
import com.dortefen.client.module.ganji.job.task.GanjiGetJobStatusTask;
import com.dortefen.client.module.ganji.job.task.GanjiManagementProxy;
import com.dortefen.client.module.ganji.job.utils.GanjiFunctionalUtils;
import com.dortefen.client.module.ganji.job.view.adapter.GanjiManagerListAdapter;
import com.dortefen.bangjob.ganji.job.view.GanjiNoDataRefreshAdapter;
import com.dortefen.bangjob.ganji.job.vo.ExpandInfo;
import com.dortefen.client.module.ganji.job.vo.GanjiJobManagerDataVo;
import com.dortefen.bangjob.ganji.job.vo.GanjiNoDataRefreshVO;
import com.dortefen.client.share.core.Platform;

import java.util.ArrayList;

import org.json.JSONObject;

public class GanjiManagementJobView extends RxLinearLayout implements IJobActivityProxy, View.OnClickListener, PullToRefreshBase.OnRefreshListener2<IMListView> {
    private final String TAG = "GanjiManaegmentJobView";
    /**
     * The job list, the empty view shown once a filter has been chosen (filter bar kept visible),
     * and the empty view shown before any filter choice (filter bar hidden).
     */
    private PullToRefreshListView mJobManagerLv, mNoJobInfoTips, mNoJobInfoOutTips;
    /**
     * Starts true and is set false by the first filter selection; nothing sets it back, and
     * resetViewByData reads it to choose the empty view.
     */
    private boolean isOutNoData = true;
    private GanjiManagePage ganjiManagePage;

    private PageInfo mPageInfo;
    private GanjiManagementProxy mProxy;
    private GanjiManagerListAdapter managerListAdapter;
    private GanjiNoDataRefreshAdapter managementListNoDataAdapter;
    /**
     * List from the latest first-page response; item clicks look up their tag position in it.
     */
    private ArrayList<GanjiJobManagerListVo> mDataArr;
    private RxActivity activity;
    private OnJobManagerItemOptionClick mJobManagerItemOptionClickListener;
    private IMExFilterComponent filterCom;
    private IMFilterListView jobTypeList;
    private IMFilterListView jobStatusList;
    private ArrayList<String> optionNameArr;
    private ArrayList<String> titleArr;
    private ArrayList<View> mViewArray;
    private View im_ex_filter_layout;
    private FilterOnTabClickListener mTabClickListener;
    /**
     * Filter ids sent with every list request; onFilterChange replaces them with the parsed id of
     * the chosen filter entity.
     */
    private int currentType = 1;
    private int currentStatus = 3;

    private JobRequestWxShareResultVo wxShareResultVo;
    private GanjiJobManagerListVo currentItem;
    private IMAlert alert = null;

    /**
     * Both request codes are registered with ganjiMainPage under "management" and matched again in
     * onActivityResult.
     */
    private final int REQUEST_CODE_JOBINFO_DETAIL = 16;
    private final int REQUEST_CODE_MANAGMENT_RESUME_LIST = 17;

    /**
     * Next page number to request: reset to 1 for a fresh load and incremented after each
     * non-empty response, so after one full first page it is 2.
     */
    private int pageName = 1;
    /**
     * Page length sent with each request; a first page shorter than this turns off pull-up
     * loading.
     */
    private int pageSize = 20;
    /**
     * Index of the filter tab whose popup was last opened, or -1 once it is closed;
     * onConfigurationChanged reopens that tab.
     */
    private int lastShowenFilterIndex = -1;
    private GanjiMainPage ganjiMainPage;

    /**
     * The context is cast to RxActivity, so inflating this view under any other context throws
     * ClassCastException; ganjiMainPage may be null and initData checks it.
     */
    public GanjiManagementJobView(Context context) {
        super(context);
        activity = (RxActivity) context;
        this.ganjiMainPage = Docker.getGlobalVisitor().getGanjiMainPage();
    }

    public GanjiManagementJobView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (RxActivity) context;
        this.ganjiMainPage = Docker.getGlobalVisitor().getGanjiMainPage();
    }

    public GanjiManagementJobView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (RxActivity) context;
        this.ganjiMainPage = Docker.getGlobalVisitor().getGanjiMainPage();
    }

    /**
     * Must be set before a list response arrives, since both list subscribers call
     * setTipCookViewVisible on it without a null check.
     */
    public void setManagementFragment(GanjiManagePage data) {
        this.ganjiManagePage = data;
    }

    /**
     * init runs here rather than in a constructor because it looks up child views, which only
     * exist once inflation has finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Order matters: initData creates mProxy and starts the first request, initFilterValue then
     * reads filter items from mProxy, and initRxEvent starts the status fetch that updates those
     * proxy values.
     */
    private void init() {
        mPageInfo = PageInfo.get(this);
        ZCMTrace.trace(mPageInfo, "gj_bjob_jobmanage_show");
        initView();
        initData();
        initFilterValue();
        initRxEvent();
    }

    /**
     * Loads the status filter entities and reloads page 1 whenever the gold booth status-changed
     * event arrives on the bus.
     */
    private void initRxEvent() {
        getJobStatusRxEvent();
        //刷新岗位列表
        addSubscription(RxBus.getInstance().toObservableOnMain("gold_booth_status_changed").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                refreshJoblist();
            }
        }));
    }

    /**
     * The main list pulls both ways (reload and load more); the two empty views only pull down to
     * reload, and all three report to this view.
     */
    private void initView() {
        mJobManagerLv = this.findViewById(R.id.ganji_jobmanager_list);
        mNoJobInfoTips = this.findViewById(R.id.list_nodata_view);
        mNoJobInfoOutTips = this.findViewById(R.id.list_nodata_out_view);
        mJobManagerLv.setMode(PullToRefreshBase.Mode.BOTH);
        mJobManagerLv.setOnRefreshListener(GanjiManagementJobView.this);
        mNoJobInfoTips.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mNoJobInfoTips.setOnRefreshListener(GanjiManagementJobView.this);
        mNoJobInfoOutTips.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mNoJobInfoOutTips.setOnRefreshListener(GanjiManagementJobView.this);
        im_ex_filter_layout = this.findViewById(R.id.im_ex_filter_layout);
    }

    private void initData() {
        GanjiNoDataRefreshVO ganjiNoDataRefreshVO = new GanjiNoDataRefreshVO.Builder()
                .tipUpText("10秒快速发布职位")
                .tipDownText("<font color = '#ff704f'>8</font>小时内马上招到人")
                .btnText("立即发布").build();
        // One no-data adapter instance backs both empty views, so its publish button behaves the
        // same in either state.
        managementListNoDataAdapter = new GanjiNoDataRefreshAdapter(context, ganjiNoDataRefreshVO);
        // Registration is skipped when the global visitor has no main page.
        if (ganjiMainPage != null) {
            ganjiMainPage.addActivityRequestCode(REQUEST_CODE_JOBINFO_DETAIL, "management");
            ganjiMainPage.addActivityRequestCode(REQUEST_CODE_MANAGMENT_RESUME_LIST, "management");
        }
        managementListNoDataAdapter.setNoDataOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ZCMTrace.trace(mPageInfo, "gj_bjob_gl_guide_click");
                startPublish();
            }
        });
        managerListAdapter = new GanjiManagerListAdapter(context);
        mJobManagerItemOptionClickListener = new OnJobManagerItemOptionClick();
        managerListAdapter.setOptionClickListener(mJobManagerItemOptionClickListener);
        mJobManagerLv.setAdapter(managerListAdapter);
        mNoJobInfoTips.setAdapter(managementListNoDataAdapter);
        mNoJobInfoTips.setVisibility(View.GONE);
        mNoJobInfoOutTips.setAdapter(managementListNoDataAdapter);
        mNoJobInfoOutTips.setVisibility(View.GONE);
        mProxy = new GanjiManagementProxy(context);
        pageName = 1;
        // The busy state set here is cleared by completeRefreshView in either subscriber outcome.
        activity.setOnBusy(true);
        getDataEvent(currentType, currentStatus, pageName, false);
        //编辑岗位完成返回刷新岗位列表
        addSubscription(RxBus.getInstance().toObservableOnMain("ganji_modify_job_finish").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                refreshJoblist();
            }
        }));
        //发布岗位完成返回刷新岗位列表
        addSubscription(RxBus.getInstance().toObservableOnMain("ganji_publish_finish").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                refreshJoblist();
            }
        }));
    }

    /**
     * Builds two tabs whose name, title and popup view share an index in optionNameArr, titleArr
     * and mViewArray: index 0 is the job type list, index 1 the status list.
     */
    private void initFilterValue() {
        filterCom = (IMExFilterComponent) findViewById(R.id.im_ex_filter_com);
        optionNameArr = new ArrayList<>();
        titleArr = new ArrayList<>();
        mViewArray = new ArrayList<>();
        optionNameArr.add(getResources().getString(R.string.job_jobmanagement_position));
        titleArr.add(getResources().getString(R.string.job_jobmanagement_fulltime));
        // The type and status lists are built from the proxy, so mProxy must exist before this
        // runs; init calls initData, which creates it, before initFilterValue.
        jobTypeList = new IMFilterListView(context, mProxy.getFliterItemListData(GanjiManagementProxy.FLITER_TYPE));
        jobTypeList.setOnSelectListener(new IIMExFilterSelectListener() {

            @Override
            public void getValue(Object obj) {
                onFilterChange(jobTypeList, obj);
                // From the first selection on, an empty result shows the in-filter empty view with
                // the filter bar still visible.
                isOutNoData = false;
            }
        });
        mViewArray.add(jobTypeList);
        optionNameArr.add(getResources().getString(R.string.job_jobmanagement_jobstatus));
        titleArr.add(getResources().getString(R.string.job_jobmanagement_unlimited));
        jobStatusList = new IMFilterListView(context, mProxy.getFliterItemListData(GanjiManagementProxy.FLITER_STATUS));
        jobStatusList.setOnSelectListener(new IIMExFilterSelectListener() {
            @Override
            public void getValue(Object obj) {
                onFilterChange(jobStatusList, obj);
                isOutNoData = false;
            }
        });
        mViewArray.add(jobStatusList);
        mTabClickListener = new FilterOnTabClickListener();
        filterCom.setOnTabClickListener(mTabClickListener);
        filterCom.setValue(optionNameArr, titleArr, mViewArray);
    }

    /**
     * Closes the open popup and resets lastShowenFilterIndex first, so a null selection only
     * closes the popup. The entity's id string is parsed as an int, and non-numeric ids throw
     * NumberFormatException. For example, picking a status entity with id "0" sets currentStatus
     * to 0, keeps currentType, resets pageName to 1 and reloads under a busy state.
     */
    public void onFilterChange(final IMFilterListView list, Object obj) {
        filterCom.onPressBack();
        lastShowenFilterIndex = -1;
        if (obj == null) {
            return;
        }
        if ((obj instanceof BaseFilterEntity) || list == null) {
            int index = mViewArray.indexOf(list);
            BaseFilterEntity bean = (BaseFilterEntity) obj;
            // The tab title shows the chosen entity's name at the list's index in mViewArray.
            filterCom.setTitle(bean.getmName(), index);
            if (list.equals(jobStatusList)) {
                ZCMTrace.trace(mPageInfo, "gj_bjob_zwgl_jobfilter_click");
                currentStatus = Integer.parseInt(((BaseFilterEntity) obj).getmId());
            } else if (list.equals(jobTypeList)) {
                currentType = Integer.parseInt(((BaseFilterEntity) obj).getmId());
            }
            pageName = 1;
            activity.setOnBusy(true);
            getDataEvent(currentType, currentStatus, pageName, false);
        }
    }

    /**
     * Records which tab opened its popup, so back presses and configuration changes know whether
     * one is showing.
     */
    class FilterOnTabClickListener implements IMExFilterComponent.OnButtonClickListener {
        @Override
        public void onClick(int index) {
            lastShowenFilterIndex = index;
        }
    }

    /**
     * Runs the global publish check; its callback clears the busy state whatever isChecked is.
     */
    private void startPublish() {
        Docker.getGlobalVisitor().getGanjiPublishHelperPage().publishCheck(activity, new IPublishCheckCallback() {
            @Override
            public void checked(boolean isChecked) {
                activity.setOnBusy(false);
            }
        });
    }

    /**
     * Fetches status entities from the server; a non-empty list replaces the proxy's status filter
     * values, while an empty one leaves them unchanged. Errors show the server message when
     * present, otherwise a generic one.
     */
    private void getJobStatusRxEvent() {
        addSubscription(submitForObservable(new GanjiGetJobStatusTask()).subscribe(new SimpleSubscriber<ArrayList<BaseFilterEntity>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof ErrorResult) {
                    showMsg(((ErrorResult) e).getMsg());
                } else {
                    showErrormsg();
                }
            }

            @Override
            public void onNext(ArrayList<BaseFilterEntity> list) {
                super.onNext(list);
                if (list.size() > 0) {
                    mProxy.updateFilterStatusValue(list);
                }
            }

        }));
    }

    /**
     * isLoadMore only selects which subscriber handles the result; the page to fetch comes from
     * currentPage.
     */
    private void getDataEvent(int jobType, int jobStatus, int currentPage, boolean isLoadMore) {
        addSubscription(submitForObservable(new GanjiGetJobListDataTask(jobType, jobStatus, currentPage, pageSize)).subscribe(getSubscriber(isLoadMore)));
    }

    public SimpleSubscriber<GanjiJobManagerDataVo> getSubscriber(boolean isLoadMore) {
        if (isLoadMore) {
            return new GetMoreJobListSimpleSubscriber();
        }
        return new GetJobListSimpleSubscriber();
    }

    /**
     * Ends the refresh animation on all three lists because a pull may have started on any of
     * them, then clears the busy state.
     */
    private void completeRefreshView() {
        mJobManagerLv.onRefreshComplete();
        mNoJobInfoOutTips.onRefreshComplete();
        mNoJobInfoTips.onRefreshComplete();
        activity.setOnBusy(false);
    }

    /**
     * Visibility depends on the adapter's row count, not the last response. With rows, the list
     * and filter bar show. With none, isOutNoData picks the outer empty view (filter bar hidden)
     * or the in-filter one (filter bar shown).
     */
    private void resetViewByData() {
        if (managerListAdapter.getCount() == 0) {
            ZCMTrace.trace(mPageInfo, "gj_bjob_gl_guide_show");
            if (isOutNoData) {
                mJobManagerLv.setVisibility(GONE);
                mNoJobInfoTips.setVisibility(GONE);
                im_ex_filter_layout.setVisibility(GONE);
                mNoJobInfoOutTips.setVisibility(View.VISIBLE);
                mNoJobInfoOutTips.onRefreshComplete();
            } else {
                mJobManagerLv.setVisibility(GONE);
                mNoJobInfoTips.setVisibility(View.VISIBLE);
                im_ex_filter_layout.setVisibility(View.VISIBLE);
                mNoJobInfoOutTips.setVisibility(GONE);
                mNoJobInfoTips.onRefreshComplete();
            }
        } else {
            im_ex_filter_layout.setVisibility(View.VISIBLE);
            mJobManagerLv.setVisibility(View.VISIBLE);
            mNoJobInfoOutTips.setVisibility(GONE);
            mNoJobInfoTips.setVisibility(GONE);
        }
    }

    /**
     * Asks the server for the job's expand state. Code "1" opens the gold booth page and "2" its
     * management page, both with a JSON of jobid and jobtype. "-1" and "-2" show the server
     * message, or a generic one if it is empty; any other code does nothing. Busy is cleared on
     * error, next and completion.
     */
    private void handleExpandClick(final GanjiJobManagerListVo jobManagerListVo) {
        if (jobManagerListVo == null) {
            return;
        }
        activity.setOnBusy(true);
        addSubscription(submitForObservable(new GanjiGetExpandInfoTask(jobManagerListVo.getJobId(), String.valueOf(jobManagerListVo.getJobType()))).subscribe(new SimpleSubscriber<ExpandInfo>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                activity.setOnBusy(false);
                if (e instanceof ErrorResult) {
                    showMsg(((ErrorResult) e).getMsg());
                } else {
                    showErrormsg();
                }
            }

            @Override
            public void onNext(ExpandInfo expandInfo) {
                super.onNext(expandInfo);
                activity.setOnBusy(false);
                if (expandInfo != null) {
                    JSONObject jobInfo = new JSONObject();
                    // A failed put is ignored, leaving that key out of jobInfo.
                    try {
                        jobInfo.put("jobid", jobManagerListVo.getJobId());
                        jobInfo.put("jobtype", jobManagerListVo.getJobType());
                    } catch (Exception e) {
                    }
                    String errMsg = expandInfo.getMsg();
                    switch (expandInfo.getCode()) {
                        case "2":
                            Docker.getGlobalVisitor().openDynamicUpdateActivity(getContext(), "activity_ganji_gold_booth_management.xml", "", "GanjiGoldBoothManagementActivity", jobInfo);
                            break;
                        case "-1":
                            if (StringUtils.isNotEmpty(errMsg)) {
                                showMsg(errMsg);
                            } else {
                                showErrormsg();
                            }
                            break;
                        case "-2":
                            if (StringUtils.isNotEmpty(errMsg)) {
                                showMsg(errMsg);
                            } else {
                                showErrormsg();
                            }
                            break;
                        case "1":
                            Docker.getGlobalVisitor().openDynamicUpdateActivity(getContext(), "activity_ganji_gold_booth.xml", "", "GanjiGoldBoothActivity", jobInfo);
                            break;
                    }
                } else {
                    showErrormsg();
                }

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                activity.setOnBusy(false);
            }
        }));
    }

    /**
     * Fetches share data for the job by id and encrypted value and opens the share sheet with it.
     * Platform clicks are traced with the code from getTracePlatform.
     */
    private void handleShareEvent(final GanjiJobManagerListVo jobManagerListVo) {
        addSubscription(submitForObservable(new GanjiGetJobShareInfoTask(jobManagerListVo.getJobId(), jobManagerListVo.getEncrypted())).subscribe(new SimpleSubscriber<JobRequestWxShareResultVo>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof ErrorResult) {
                    showMsg(((ErrorResult) e).getMsg());
                } else {
                    showErrormsg();
                }
            }

            @Override
            public void onNext(JobRequestWxShareResultVo jobRequestWxShareResultVo) {
                super.onNext(jobRequestWxShareResultVo);
                ShareInfo infos = null;
                try {
                    // A null result makes the next line throw NullPointerException, which the
                    // empty catch swallows; infos is already non-null, so the wxShareResultVo
                    // check below is what stops the sheet from opening.
                    wxShareResultVo = jobRequestWxShareResultVo;
                    infos = new ShareInfo();
                    infos.setUrl(wxShareResultVo.getShareUrl());
                    infos.setTitle(wxShareResultVo.getTitle());
                    infos.setText(wxShareResultVo.getDesc());
                    infos.setImageUrl(wxShareResultVo.getPicUrl());
                } catch (Exception e) {
                }
                if (infos != null) {
                    if (wxShareResultVo == null)
                        return;
                    Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class).openShare(activity.getSupportFragmentManager(), infos, null, new GanjiShareListener(),
                            new OnPrefromClickListener() {

                                @Override
                                public void onPlatformClick(int platform) {
                                    ZCMTrace.trace(mPageInfo, "gj_zcm_joblist_share_channel_clk", getTracePlatform(platform));
                                }
                            }
                    );
                }
            }

        }));
    }

    /**
     * Handles first-page loads by replacing adapter rows. With 20 rows, pageName goes from 1 to 2
     * and both pull directions stay on; with 7 rows, pull-up is turned off. With 0 rows, pageName
     * and mode are left unchanged and an empty view is shown.
     */
    private class GetJobListSimpleSubscriber extends SimpleSubscriber<GanjiJobManagerDataVo> {
        @Override
        public void onError(Throwable e) {
            // On error the adapter keeps its previous rows, so the visibility reset reflects
            // whatever was already loaded.
            super.onError(e);
            if (e instanceof ErrorResult) {
                showMsg(((ErrorResult) e).getMsg());
            } else {
                showErrormsg();
            }
            completeRefreshView();
            resetViewByData();
        }

        @Override
        public void onNext(GanjiJobManagerDataVo dataVo) {
            super.onNext(dataVo);
            mDataArr = dataVo.list;
            managerListAdapter.setData(mDataArr);
            if (mDataArr.size() > 0) {
                pageName++;
                if (mDataArr.size() < pageSize) {
                    mJobManagerLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mJobManagerLv.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
            resetViewByData();
            completeRefreshView();
            ganjiManagePage.setTipCookViewVisible(dataVo.isShowRestaurantTip);
        }
    }

    /**
     * Handles pull-up loads by appending rows; pageName advances whenever the adapter holds any
     * rows after appending.
     */
    private class GetMoreJobListSimpleSubscriber extends SimpleSubscriber<GanjiJobManagerDataVo> {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (e instanceof ErrorResult) {
                showMsg(((ErrorResult) e).getMsg());
            } else {
                showErrormsg();
            }
            resetViewByData();
            completeRefreshView();
        }

        @Override
        public void onNext(GanjiJobManagerDataVo dataVo) {
            super.onNext(dataVo);
            managerListAdapter.appendData(dataVo.list);
            if (managerListAdapter.getCount() > 0) {
                pageName++;
                if (mDataArr.size() < pageSize) {
                    mJobManagerLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mJobManagerLv.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
            resetViewByData();
            completeRefreshView();
            ganjiManagePage.setTipCookViewVisible(dataVo.isShowRestaurantTip);
        }
    }

    /**
     * Each item's action views carry the row position as a string tag, which is parsed and looked
     * up in mDataArr. currentItem is set before branching on the clicked view id, and ids that
     * match no branch do nothing further.
     */
    private class OnJobManagerItemOptionClick implements OnClickListener {

        @Override
        public void onClick(View v) {
            int position = Integer.parseInt(v.getTag().toString());
            GanjiJobManagerListVo item = mDataArr.get(position);

            currentItem = item;
            if (v.getId() == R.id.ganji_job_mananger_item) {
                ZCMTrace.trace(mPageInfo, "gj_bjob_manage_job_card_click");
                GanjiJobinfoDetailActivity.startActivityForResult(activity, item, REQUEST_CODE_JOBINFO_DETAIL);
            } else if (v.getId() == R.id.ganji_job_mananger_item_resume_layout) {
                ZCMTrace.trace(mPageInfo, "gj_bjob_manage_has_tdjl_click");
                // Opens the resume list through the router with the item as a serializable extra;
                // returning triggers a reload in onActivityResult.
                ARouter.getInstance().build("/ganjiresume/resume_list").withSerializable("vo", item).navigation(activity, REQUEST_CODE_MANAGMENT_RESUME_LIST);
            } else if (v.getId() == R.id.ganji_job_mananger_item_share_butt) {
                ZCMTrace.trace(mPageInfo, "gj_zcm_joblist_share_clk");
                handleShareEvent(currentItem);
            } else if (v.getId() == R.id.ganji_job_mananger_item_refresh_butt) {
                ZCMTrace.trace(mPageInfo, "gj_bjob_zwgl_shuax_click");
                // Job refresh and set-top both open a common web page built from the job id.
                GanjiCommWebActivity.startCommonWebActivity(activity, "职位刷新", GanjiFunctionalUtils.getRefreshUrl(item.getJobId()));
            } else if (v.getId() == R.id.ganji_job_mananger_item_expand_butt) {
                ZCMTrace.trace(mPageInfo, "gj_bjob_zwgl_goldjob_click");
                handleExpandClick(item);
            } else if (v.getId() == R.id.ganji_job_mananger_item_to_top) {
                ZCMTrace.trace(mPageInfo, "gj_bjob_manage_totop_click");
                GanjiCommWebActivity.startCommonWebActivity(activity, "职位置顶", GanjiFunctionalUtils.getSetTopUrl(item.getJobId(), "121110815"));
            }

        }
    }

    /**
     * Lets the host close the filter popup; it does nothing before initFilterValue has set
     * filterCom.
     */
    public void filterComPressBack() {
        if (filterCom != null) {
            filterCom.onPressBack();
            lastShowenFilterIndex = -1;
        }
    }

    /**
     * Only share completion produces feedback; sharing, cancel and failure callbacks do nothing.
     */
    private class GanjiShareListener implements OnShareListener {
        @Override
        public void onSharing(int type) {

        }

        @Override
        public void onCanceled(int type) {

        }

        @Override
        public void onFailed(int type, String errMsg) {

        }

        @Override
        public void onCompleted(int type) {
            // Every completed share type except MMS shows the completion toast.
            if (type != Platform.MMS) {
                // Assumes the view's context is an Activity, as the constructors already require.
                IMCustomToast.makeText((Activity) context, context.getResources().getText(R.string.share_completed), IMCustomToast.TYPE_SUCCESS).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        //Intentional no-op
    }

    @Override
    public void onStart() {
        //Intentional no-op
    }

    @Override
    public void onResume() {
        //Intentional no-op
    }

    @Override
    public void onPause() {
        //Intentional no-op
    }

    @Override
    public void onStop() {
        //Intentional no-op
    }

    /**
     * Ends every subscription registered through addSubscription, including the bus listeners and
     * any pending requests.
     */
    @Override
    public void onDestroy() {
        doUnsubscribeRxEvent();
    }

    @Override
    public void onClick(View v) {
        //Intentional no-op
    }

    @Override
    public void onResponse(ProxyEntity entity) {
        //Intentional no-op
    }

    /**
     * Pulling down on the list or on either empty view reloads page 1.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<IMListView> refreshView) {
        refreshJoblist();
    }

    /**
     * Requests the page held in pageName, which after a full first page is 2.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<IMListView> refreshView) {
        getDataEvent(currentType, currentStatus, pageName, true);
    }

    /**
     * Reloads page 1 without setting busy, unlike a filter change, though completeRefreshView
     * still clears busy when the result arrives.
     */
    private void refreshJoblist() {
        pageName = 1;
        getDataEvent(currentType, currentStatus, 1, false);
    }

    /**
     * Returning from the resume list always reloads; returning from job detail reloads only when
     * it reports JOB_STATE_CHANGED_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_MANAGMENT_RESUME_LIST) {
            //从简历列表返回时刷新岗位列表
            refreshJoblist();
        } else if (requestCode == REQUEST_CODE_JOBINFO_DETAIL) {
            if (resultCode == GanjiJobinfoDetailActivity.JOB_STATE_CHANGED_OK) {
                //岗位详情页返回该结果码时刷新岗位列表
                refreshJoblist();
            }
        }

    }

    /**
     * Returns the filter component's result so the host knows whether the back press closed a
     * popup; false means it was not consumed.
     */
    @Override
    public boolean onBackPressed() {
        lastShowenFilterIndex = -1;
        if (filterCom == null) return false;
        return filterCom.onPressBack();
    }

    /**
     * The popup is reopened only when a tab index was recorded and the popup is still reported as
     * showing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //重新打开筛选框.
        if (lastShowenFilterIndex >= 0 && filterCom.isPopWindowShow()) {
            filterCom.ReopenWithDelayTime(lastShowenFilterIndex);
        }
    }

    /**
     * Maps share platforms to trace codes: WeChat session "1", WeChat timeline "2", QQ "3", QQ
     * zone "4"; any other platform yields an empty string.
     */
    public static String getTracePlatform(int platform) {
        String platformStr = "";

        switch (platform) {
            case Platform.WEI_XIN_SESSION:
                platformStr = "1";
                break;
            case Platform.WEI_XIN_TIMELINE:
                platformStr = "2";
                break;
            case Platform.QQ:
                platformStr = "3";
                break;
            case Platform.QQ_ZONE:
                platformStr = "4";
                break;
            default:
                break;
        }

        return platformStr;
    }
}
