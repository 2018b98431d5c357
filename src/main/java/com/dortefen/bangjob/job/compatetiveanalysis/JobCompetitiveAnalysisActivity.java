/*
 * Shows a job competitiveness screen: a score summary from one request and a paged job list from
 * another, both fed into one adapter. sendRequestAction starts either or both requests and clears
 * their readiness flags. Each response stores its value object and sets its flag, and
 * handleDataResponse renders only once both flags are set. Pulling down reloads page 1 of both,
 * while pulling up fetches only the next list page, tracked by currentPageIndex. Bus events and
 * results from launched screens report a completed action id and then reload everything.
 */
package com.dortefen.bangjob.job.compatetiveanalysis;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.databinding.ActivityCompetitiveAnalysisBinding;
import com.dortefen.bangjob.job.compatetiveanalysis.adapter.JobCompetitiveAnalysisAdapter;
import com.dortefen.bangjob.job.compatetiveanalysis.task.GetCompetitiveInfoTask;
import com.dortefen.bangjob.job.compatetiveanalysis.task.GetCompetitiveListInfoTask;
import com.dortefen.bangjob.job.compatetiveanalysis.task.ReportAnalysisActionTask;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.AnalysisCompareDataVo;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.AnalysisCompetitiveJobsVo;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.AnalysisCompetitveGradeVo;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.AnalysisRecommendActionVo;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.CompetitiveAnalysisRespVo;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.CompetitiveListItemActionVo;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.CompetitiveListItemVo;
import com.dortefen.bangjob.job.compatetiveanalysis.widgets.AnalysisScoredView;
import com.dortefen.bangjob.job.task.GetAuthForCompany;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.base.ViewBindActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobdetail.listener.SearchResultListener;
import com.dortefen.client.framework.protoconfig.module.jobdetail.service.JobDetailService;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 职位竞争力分析页
 */
@Route(path = "/jobup/job_compatitive_analysis_activity")
public class JobCompetitiveAnalysisActivity extends ViewBindActivity<ActivityCompetitiveAnalysisBinding> implements IMHeadBar.IOnRightBtnClickListener
        , IMHeadBar.IOnBackClickListener, JobCompetitiveAnalysisAdapter.JobItemClickListener {
    /**
     * Latest summary response, or an empty placeholder after a failed request; null before the
     * first response and after reloadAllData.
     */
    private CompetitiveAnalysisRespVo analysisVo;
    /**
     * Latest list page response; its totalcount and pagecount drive the paging checks in
     * getListDataFromServer and checkOverGetRequest.
     */
    private AnalysisCompetitiveJobsVo jobsVo;
    /**
     * Index of the next list page to request, starting at 1; it goes up only after a non-empty
     * page has been handed to the adapter.
     */
    private int currentPageIndex = 1;
    private JobCompetitiveAnalysisAdapter mAdapter;
    /**
     * The two ready flags gate handleDataResponse, so the adapter is refreshed once per round of
     * requests, not once per response.
     */
    private boolean isCompetitiveRequestReady = false;//竞争力请求是否返回
    private boolean isListRequestReady = false;//列表请求是否返回
    /**
     * Request code that onActivityResult matches to report action "1015" before reloading.
     */
    private final int REQUEST_CODE_PUBLISH_RETURN_FAIL = 1001;
    private final int REQUEST_CODE_JOB_ITEM_CLICK = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeaderBar();
        initListView();
        setOnBusy(true);
        // The adapter must exist before the first request, because both response handlers and
        // handleDataResponse skip their work when mAdapter is null.
        sendRequestAction(true, true);
        registerEventReceiver();
        ZCMTrace.trace(pageInfo(), "bjob_competitve_show");
        //标记竞争力分析点击角标消失
        if (!SpManager.getSP().getBoolean("tab_management_competitive_analysis_read_" + User.getInstance().getUid(), false)) {
            SpManager.getSP()
                    .setBoolean("tab_management_competitive_analysis_read_" + User.getInstance().getUid(), true);
            RxBus.getInstance().postEmptyEvent("job_management_header_analysis_red_dot");
        }

        //获取招聘者认证状态
        new GetAuthForCompany().exeForObservable().subscribe(new SimpleSubscriber());
        // Submits task id "1023" to TaskManager on every creation of this screen.
        TaskManager.commitTask("1023");
    }


    /**
     * Passing false for a request marks its side ready without fetching, so a list-only refresh
     * renders at once with the analysisVo already held. For example, a pull-up calls (false,
     * true): the summary flag becomes true and only the list flag waits for the network.
     */
    private void sendRequestAction(boolean isClearOldData, boolean isSendListData) {
        if (isClearOldData) {
            isCompetitiveRequestReady = false;
            getCompetitiveInfoFromServer();
        } else {
            isCompetitiveRequestReady = true;
        }

        if (isSendListData) {
            isListRequestReady = false;
            getListDataFromServer();
        } else {
            isListRequestReady = true;
        }
    }

    private void registerEventReceiver() {
        // Each "job_analysis_refresh" event reloads both requests. If the event is a SimpleEvent
        // with a non-empty string attached, that string is first reported as a completed action
        // id.
        addSubscription(RxBus.getInstance().toObservableOnMain("job_analysis_refresh")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);

                        if (event instanceof SimpleEvent) {
                            String actionId = (String) ((SimpleEvent) event).getAttachObj();
                            if (!TextUtils.isEmpty(actionId)) {
                                handleCompleteActionResult(actionId);
                            }
                        }
                        // The reload runs for every event, whether or not an action id was
                        // attached.
                        reloadAllData();
                    }
                }));
    }

    /**
     * Drops both responses and all adapter data and restarts from page 1, so the next render
     * passes isFirstPage true to the adapter.
     */
    private void reloadAllData() {
        Logger.dn("lzq", "reloadAllData");
        jobsVo = null;
        analysisVo = null;
        currentPageIndex = 1;
        if (mAdapter != null) {
            mAdapter.clearData();
        }
        sendRequestAction(true, true);
    }

    /**
     * Returns false only when jobsVo exists, totalcount is above 30, the adapter exists and
     * already holds at least totalcount items. With totalcount 50 and 50 items it returns false;
     * with 40 items it returns true.
     */
    private boolean checkOverGetRequest() {
        if (jobsVo == null
                || jobsVo.getTotalcount() == 0 || mAdapter == null
                || jobsVo.getTotalcount() <= 30
                || mAdapter.getItemViewCount() < jobsVo.getTotalcount()) {
            return true;
        }
        return false;
    }

    private void getListDataFromServer() {
        // currentPageIndex only starts at 1, grows, or is reset to 1, so this guard returns early
        // without touching isListRequestReady.
        if (currentPageIndex < 1) {
            Logger.dn("lzq", "page index can not below 0");
            return;
        }

        // Past the first page, paging stops once totalcount fits in the pages already loaded. For
        // example, with pagecount 30, totalcount 50 and currentPageIndex 3, 50 <= 60, so no
        // request is sent. The list flag is still set to ready so that a pending competitive
        // response can render.
        if (currentPageIndex > 1 && (jobsVo != null && jobsVo.getTotalcount() <= (currentPageIndex - 1) * jobsVo.getPagecount())) {
            hideRefreshView();
            isListRequestReady = true;
            mAdapter.addNoMoreTips();
            return;
        }

        GetCompetitiveListInfoTask listInfoTask = new GetCompetitiveListInfoTask(currentPageIndex);
        Observable<AnalysisCompetitiveJobsVo> observable = listInfoTask.exeForObservable();
        SimpleSubscriber<AnalysisCompetitiveJobsVo> subscriber = new SimpleSubscriber<AnalysisCompetitiveJobsVo>() {

            @Override
            public void onNext(AnalysisCompetitiveJobsVo analysisCompetitiveJobsVo) {
                super.onNext(analysisCompetitiveJobsVo);
                if (analysisCompetitiveJobsVo == null || analysisCompetitiveJobsVo.getList() == null
                        || analysisCompetitiveJobsVo.getList().isEmpty()) {
                    // An empty or missing list triggers another fetch of the company auth status,
                    // whose result is ignored here.
                    new GetAuthForCompany().exeForObservable().subscribe(new SimpleSubscriber());
                }
                handleGetCompetitiveList(analysisCompetitiveJobsVo);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure, pull-up is turned off and a placeholder with status 1 stands in for
                // the list, so the adapter can still render alongside the summary before the error
                // message is shown.
                binding.listContentView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                AnalysisCompetitiveJobsVo vo = new AnalysisCompetitiveJobsVo();
                vo.setStatus(1);
                jobsVo = vo;
                isListRequestReady = true;
                handleDataResponse();
                setOnBusy(false);
                showErrormsg();
            }

        };
        addSubscription(observable.subscribe(subscriber));
    }


    private void hideRefreshView() {
        // The refresh indicator is closed after a fixed one-second delay, not when the response
        // arrives.
        if (binding.listContentView != null) {
            binding.listContentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.listContentView.onRefreshComplete();
                }
            }, 1000);
        }
    }

    /**
     * Builds a fixed sample response: totalcount 50, one page of 30 identical items, each with one
     * guide action.
     */
    private AnalysisCompetitiveJobsVo initTestJobsVo() {
        AnalysisCompetitiveJobsVo jobsVo = new AnalysisCompetitiveJobsVo();
        jobsVo.setTotalcount(50);

        if (jobsVo.getList() == null) {
            jobsVo.setList(new ArrayList<CompetitiveListItemVo>());
        }

        for (int i = 0; i < 30; i++) {
            CompetitiveListItemVo vo = new CompetitiveListItemVo();
            vo.setTitle("58直聘销售代表" + i);
            vo.setJobtype(1);
            vo.setBrowsecnt(100);
            vo.setDelivercnt(90);
            vo.setDeliveraterank("90%");
            vo.setBrowserank("90%");
            vo.setSuggestion("当前职位未展示");
            CompetitiveListItemActionVo actionVo = new CompetitiveListItemActionVo();
            actionVo.setActionid(0);
            actionVo.setActionname("上架职位");
            actionVo.setActionurl("1111");
            vo.setGuideacition(actionVo);
            jobsVo.getList().add(vo);
        }
        return jobsVo;
    }

    /**
     * 处理加载当前列表数据
     *
     * @param analysisCompetitiveJobsVo
     */
    private void handleGetCompetitiveList(AnalysisCompetitiveJobsVo analysisCompetitiveJobsVo) {
        // A null response leaves jobsVo and the list flag unchanged, so no render happens from
        // this path.
        if (analysisCompetitiveJobsVo != null) {
            jobsVo = analysisCompetitiveJobsVo;
            if (analysisCompetitiveJobsVo.getList() != null && !analysisCompetitiveJobsVo.getList().isEmpty()) {
                //总数超过一页时开启上拉加载更多
                if (analysisCompetitiveJobsVo.getTotalcount() > analysisCompetitiveJobsVo.getPagecount()) {
                    binding.listContentView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // Records one show event for each item that carries a guide action, tagged with
                // its action id and gray source.
                for (CompetitiveListItemVo vo : analysisCompetitiveJobsVo.getList()) {
                    if (vo.getGuideacition() != null)
                        ZCMTrace.trace(pageInfo(), "bjob_competitve_guide_action_show", vo.getGuideacition().getActionid() + "", "职位列表", vo.getGuideacition().getBsGraySrouce());
                }

                // A first page replaces any rows already in the adapter, which covers pull-down
                // refreshes that do not call reloadAllData.
                if (currentPageIndex == 1 && mAdapter != null) {
                    mAdapter.clearItemData();
                }
                isListRequestReady = true;
                handleDataResponse();
                // The index is incremented after the render, so the refresh call above saw
                // currentPageIndex == 1 for the first page. For example, loading page 1 renders
                // with isFirstPage true and leaves the index at 2.
                currentPageIndex += 1;
            } else {
                // An empty page resets paging to 1. Status 1 is traced as the part-time-only case,
                // and any other status as having no positions.
                currentPageIndex = 1;
                if (analysisCompetitiveJobsVo.getStatus() != 1) {
                    ZCMTrace.trace(pageInfo(), "bjob_competitve_has_not_position");
                } else {
                    ZCMTrace.trace(pageInfo(), "bjob_competitve_only_part_time_position");
                }
                isListRequestReady = true;
                handleDataResponse();
            }
        }
    }

    private void getCompetitiveInfoFromServer() {
        GetCompetitiveInfoTask competitiveInfoTask = new GetCompetitiveInfoTask();
        Observable<CompetitiveAnalysisRespVo> observable = competitiveInfoTask.exeForObservable();
        SimpleSubscriber<CompetitiveAnalysisRespVo> subscriber = new SimpleSubscriber<CompetitiveAnalysisRespVo>() {

            @Override
            public void onNext(CompetitiveAnalysisRespVo respVo) {
                super.onNext(respVo);
                // A null response is stored as-is and still marks the summary ready, so the
                // adapter receives a null analysisVo.
                analysisVo = respVo;
                if (analysisVo != null) {
                    // One show event is recorded per recommended action. Status 1 and status 2
                    // each record their own trace for missing data.
                    for (AnalysisRecommendActionVo recommendActionVo : analysisVo.getAction()) {
                        ZCMTrace.trace(pageInfo(), "bjob_competitve_guide_action_show", recommendActionVo.getActionid() + "", "竞争力模块");
                    }
                    if (analysisVo.getStatus() == 1) {
                        //没有城市等信息
                        ZCMTrace.trace(pageInfo(), "bjob_competitve_has_not_company_city");
                    } else if (analysisVo.getStatus() == 2) {
                        //没有职业信息
                        ZCMTrace.trace(pageInfo(), "bjob_competitve_has_not_profession");
                    }
                }
                isCompetitiveRequestReady = true;
                handleDataResponse();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // When the adapter exists, a failure is replaced by an empty response holding an
                // empty compare-data object, so the summary area can still render. Without the
                // adapter, the flag stays false and nothing renders.
                if (mAdapter != null) {
                    CompetitiveAnalysisRespVo vo = new CompetitiveAnalysisRespVo();
                    vo.setComparedata(new AnalysisCompareDataVo());
                    analysisVo = vo;
                    isCompetitiveRequestReady = true;
                    handleDataResponse();
                    setOnBusy(false);
                }
            }

        };
        addSubscription(observable.subscribe(subscriber));
    }

    private void handleDataResponse() {
        // Example: if the list returns first, isListRequestReady is true but
        // isCompetitiveRequestReady is still false, so nothing renders until the summary response
        // also sets its flag.
        if (isCompetitiveRequestReady && isListRequestReady) {
            if (mAdapter != null) {
                // The third argument tells the adapter whether this render is for the first page,
                // using the index value before handleGetCompetitiveList increments it.
                mAdapter.refresh(jobsVo, analysisVo, currentPageIndex == 1);
                setOnBusy(false);
            }
        }
    }

    /**
     * Builds a fixed sample summary with a placeholder score, a grade of 5, four recommended
     * actions with deep-link URLs, and preset compare numbers.
     */
    private CompetitiveAnalysisRespVo initTestData() {
        CompetitiveAnalysisRespVo vo = new CompetitiveAnalysisRespVo();
        vo.setScore("--");
        vo.setGrade(new AnalysisCompetitveGradeVo(5, "满分"));
        vo.setSubtitle1("顶级配置！");
        vo.setSubtitle2("完善信息可获得更好的招聘效果哦~");

        List<AnalysisRecommendActionVo> actionList = new ArrayList<>();
        AnalysisRecommendActionVo recommentdActionVo = new AnalysisRecommendActionVo();
        recommentdActionVo.setActionname("拍企业视频");
        recommentdActionVo.setActionsubname("去报名");
        recommentdActionVo.setActionurl("bangjob://zcmclient/bjob:companyAlbum");
        actionList.add(recommentdActionVo);


        recommentdActionVo = new AnalysisRecommendActionVo();
        recommentdActionVo.setActionname("写企业简介");
        recommentdActionVo.setActionsubname("写几句");
        recommentdActionVo.setActionurl("bangjob://zcmclient/bjob:companyAddress");
        actionList.add(recommentdActionVo);

        recommentdActionVo = new AnalysisRecommendActionVo();
        recommentdActionVo.setActionname("搜索简历");
        recommentdActionVo.setActionsubname("去看看");
        recommentdActionVo.setActionurl("bangjob://zcmclient/bjob:resumeSearch?data={\"cityId\": \"11\",\"cityName\": \"北京\",\"cateId\": \"11\",\"cateName\": \"销售代表\"}");
        actionList.add(recommentdActionVo);


        recommentdActionVo = new AnalysisRecommendActionVo();
        recommentdActionVo.setActionname("认证");
        recommentdActionVo.setActionsubname("去看看");
        recommentdActionVo.setActionurl("bangjob://zcmclient/bjob:authintercept");
        actionList.add(recommentdActionVo);

        vo.setAction(actionList);

        AnalysisCompareDataVo vo1 = new AnalysisCompareDataVo();
        vo1.setScannum(12000);
        vo1.setScancomparepercent(20);
        vo1.setDeliverypercent(22);
        vo1.setDeliverycomparepercent(90);
        vo.setComparedata(vo1);
        return vo;
    }

    /**
     * Creates a score header view and binds the given summary to it.
     */
    private AnalysisScoredView initHeaderScoredView(CompetitiveAnalysisRespVo vo) {
        AnalysisScoredView scoredView = new AnalysisScoredView(this);
        scoredView.bindScoreData(vo);
        return scoredView;
    }


    private void initListView() {
        // A transparent selector removes the default pressed highlight on list rows.
        binding.listContentView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        PullToRefreshBase.OnRefreshListener listener = new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                Logger.dn("lzq", "onRefresh " + refreshView.isHeaderShown());
                // A shown header means a pull-down, which resets to page 1 and refetches both
                // requests. A pull-up keeps the current summary and requests only the next list
                // page.
                if (refreshView.isHeaderShown()) {
                    currentPageIndex = 1;
                    sendRequestAction(true, true);
                } else {
                    sendRequestAction(false, true);
                }
                hideRefreshView();
            }
        };

        binding.listContentView.setOnRefreshListener(listener);
        // The adapter is created with the page trace info and this activity, and item clicks come
        // back to onItemClick.
        mAdapter = new JobCompetitiveAnalysisAdapter(pageInfo(), this);
        mAdapter.setJobItemClickListener(this);
        binding.listContentView.setAdapter(mAdapter);
        // Only pull-down is allowed until a list response reports more items than fit on one page.
        binding.listContentView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    private void initHeaderBar() {
        binding.jobAnalysisHeadBar.setOnBackClickListener(this);
        binding.jobAnalysisHeadBar.setTitle(getString(R.string.str_competivie_analysis_title));
    }

    @Override
    public void onRightBtnClick(View rightView) {

    }

    @Override
    public void onBackClick(View backView) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data triggers a report. Each known request code maps to a
        // fixed action id, which is reported before a full reload; other codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PUBLISH_RETURN_FAIL) {
                if (data != null) {
                    //发送成功后上报，刷新数据
                    handleCompleteActionResult("1015");
                    reloadAllData();
                }
            } else if (requestCode == 1004) {
                if (data != null) {
                    handleCompleteActionResult("1012");
                    reloadAllData();
                }
            } else if (requestCode == 1007) {
                if (data != null) {
                    //发送成功后上报，刷新数据
                    handleCompleteActionResult("1016");
                    reloadAllData();
                }
            } else if (requestCode == 1009) {
                if (data != null) {
                    //发送成功后上报，刷新数据
                    handleCompleteActionResult("1011");
                    reloadAllData();
                }
            }
        }
    }


    private void handleCompleteActionResult(String actionId) {
        // The report is subscribed on the io scheduler and observed there too, and its result and
        // errors go only to the SimpleSubscriber defaults.
        ReportAnalysisActionTask actionTask = new ReportAnalysisActionTask(actionId);
        addSubscription(actionTask.exeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<String>() {

                    @Override
                    public void onNext(String str) {
                        super.onNext(str);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }


    @Override
    public void onItemClick(CompetitiveListItemVo vo) {
        if (vo == null) {
            return;
        }
        // The job detail service is looked up through Docker. If it is absent, no navigation
        // happens, but the click is still traced below.
        JobDetailService apiJob = Docker.getModuleGlobalManager().getModuleApi(JobDetailService.class);
        if (null != apiJob) {
            apiJob.getJobManagerListVoById(vo.getJobid(), new SearchResultListener<JobJobManagerListVo>() {
                @Override
                public void onSuccess(JobJobManagerListVo info) {
                    // The looked-up job is passed to the detail overview screen as a serializable
                    // extra under "get_vo".
                    ARouter.getInstance().build("/jobdetail/overview_activity").withSerializable("get_vo", info).navigation();
                }

                @Override
                public void onFailure(String errorInfo) {
                    showErrormsg();
                }
            });
        }
        ZCMTrace.trace(pageInfo(), "bjob_competitve_position_click");
    }

}
