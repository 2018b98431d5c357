/*
 * Shows the details of one job posting, fetched by the job id from the launching intent, and keeps
 * the screen in step with that posting's status. onCreate reads the intent extras, sets up the
 * head bar, starts the fetch and wires the location click. Each fetched response is stored in
 * mItemVo and then drives initView, which fills the share icon and the job, company and location
 * sections. The bottom action panel appears only when both the response and the list item from the
 * intent exist. Status callbacks either refresh the list item and fetch again, or close the
 * screen. Failures and missing job data switch to a no-data view whose tap retries the fetch.
 */
package com.dortefen.client.module.job.detail.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.module.job.detail.JobDetailFunctionManager;
import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.databinding.CmJobdetailPositionDetailActivityBinding;
import com.dortefen.client.module.job.detail.task.GetWuBaPostionDetailTask;
import com.dortefen.client.module.job.detail.view.widgets.JobDetailBottomPanel;
import com.dortefen.client.module.job.detail.vo.WubaPositonRespVo;

import rx.Observable;
import rx.Subscription;

/**
 * Registered with ARouter under this path, and onCreate calls inject so the router can fill this
 * instance.
 */
@Route(path = "/jobdetail/job_detail_activity")
public class JobPositionDetailActivity extends BaseJobStatusActivity<CmJobdetailPositionDetailActivityBinding> implements JobDetailBottomPanel.BottomClickListener, IMHeadBar.IOnRightBtnClickListener {

    private static final String TAG = "JobPositionDetailActivity";
    /**
     * Read from the "jobId" extra; when it is null or empty, no fetch is started and the share
     * button does nothing.
     */
    private String jobId;
    /**
     * Null until the first fetch delivers; onNext assigns it before initView runs, so initShareBtn
     * and the bottom panel code read the same response that is being shown.
     */
    private WubaPositonRespVo mItemVo;
    /**
     * List entry passed in the "get_vo" extra; when absent, the bottom panel stays hidden and
     * status changes 9 and 12 do not post a list refresh.
     */
    private JobJobManagerListVo mListVo;

    /**
     * Parsed job coordinates, default 0; openLocationMap treats any value that is not positive as
     * unknown.
     */
    private double mJobLat;
    private double mJobLon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // Must run before the fetch, which reads jobId set here.
        getIntentData();
        // Runs before any response arrives, so initShareBtn later replaces the icon enabled here.
        initHeadBar();
        getPositionDataByJobID(jobId);
        initListener();
    }

    private void getIntentData() {
        jobId = getIntent().getStringExtra("jobId");
        mListVo = (JobJobManagerListVo) getIntent().getSerializableExtra("get_vo");
    }

    private void initHeadBar() {
        binding.jobOverviewHeadBar.enableDefaultBackEvent(this);
        // The right button shows no text; the share action uses the sign-in image view instead.
        binding.jobOverviewHeadBar.setRightButtonText("");
        binding.jobOverviewHeadBar.showSignInImageView(true);
    }

    /**
     * Reads mItemVo rather than a parameter, so it depends on onNext having stored the response
     * first.
     */
    private void initShareBtn() {
        final int pd;
        // 0 为下架，分享按钮置灰；其他状态可分享
        if (mItemVo.getJobdata().getJobwubastate() == 0) {
            pd = R.drawable.cm_jobdetail_icon_share_disable;
        } else {
            pd = R.drawable.share_tip;
        }
        binding.jobOverviewHeadBar.setSignInImageView("res://com.dortefen.bangjob/" + pd);
        // Taps on the icon reach onRightBtnClick, which ignores them while the state is 0,
        // matching the greyed icon.
        binding.jobOverviewHeadBar.setSignInViewOnClickListener(this);
    }

    private void initView(WubaPositonRespVo vo) {
        // A null response leaves the screen as it was.
        if (vo == null) return;
        //初始化分享按钮
        if (vo.getJobdata() != null) initShareBtn();
        //初始化岗位信息总览
        initJobDetailData(vo);
    }

    private void initJobDetailData(WubaPositonRespVo vo) {
        if (vo.getJobdata() != null) {
            // The list view is shown and the no-data view hidden again, which undoes an earlier
            // error view after a retry succeeds.
            if (binding.slvPositionDetail != null) binding.slvPositionDetail.setVisibility(View.VISIBLE);
            if (binding.jobNoDataRoot != null) binding.jobNoDataRoot.setVisibility(View.GONE);
            //初始化信息概览模块
            if (!TextUtils.isEmpty(vo.getJobdata().getJobname())) {
                binding.jobDetailTopDes.setDesTitle(vo.getJobdata().getJobname());
            }
            if (!TextUtils.isEmpty(vo.getJobdata().getSalary())) {
                binding.jobDetailTopDes.setDesPrice(vo.getJobdata().getSalary());
            }
            String deliver;
            // String.valueOf always yields text, so a count of 3 shows as "3" and zero is shown
            // rather than hidden.
            deliver = String.valueOf(vo.getJobdata().getDiliver());
            binding.jobDetailTopDes.setDeliverCount(deliver);
            String scan;
            scan = String.valueOf(vo.getJobdata().getScan());
            binding.jobDetailTopDes.setBrowseCount(scan);
            if (!TextUtils.isEmpty(vo.getJobdata().getUpdatetime())) {
                binding.jobDetailTopDes.setUpdateTime(vo.getJobdata().getUpdatetime());
            }
            //初始化基本信息
            String jobperson;
            // Empty fields fall back to fixed default texts here and below, so these three rows
            // are never left blank.
            if (!TextUtils.isEmpty(vo.getJobdata().getJobperson())) {
                jobperson = vo.getJobdata().getJobperson();
            } else {
                jobperson = "若干";
            }
            binding.jobDetailDesView.setAmountText(jobperson);
            String experience;
            if (!TextUtils.isEmpty(vo.getJobdata().getExperience())) {
                experience = vo.getJobdata().getExperience();
            } else {
                experience = "经验不限";
            }
            binding.jobDetailDesView.setExperienceText(experience);
            String education;
            if (!TextUtils.isEmpty(vo.getJobdata().getEducation())) {
                education = vo.getJobdata().getEducation();
            } else {
                education = "学历不限";
            }
            binding.jobDetailDesView.setEducationText(education);

            // 初始化福利标签
            if (vo.getJobdata().getWelfare() != null && vo.getJobdata().getWelfare().size() > 0) {
                binding.jobDetailWelfareView.setWelfareData(vo.getJobdata().getWelfare());
            } else {
                binding.jobDetailWelfareView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(vo.getJobdata().getJobaddress())) {
                binding.jobDetailCompanyLocation.setLocationText(vo.getJobdata().getJobaddress());
            } else {
                binding.jobDetailCompanyLocation.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(vo.getJobdata().getPositiondesc())) {
                binding.jobDetailExpandDesView.setText(vo.getJobdata().getPositiondesc());
            } else {
                binding.jobDetailExpandDesView.setVisibility(View.GONE);
            }
            //有列表数据时才展示底部操作栏
            if (mItemVo != null && mListVo != null) {
                binding.jobDetailBtmPannel.setVisibility(View.VISIBLE);
                binding.jobDetailBtmPannel.setDataVo(mItemVo.getJobdata().getJobwubastate(),mListVo);
                binding.jobDetailBtmPannel.setBottomClickListener(this);

                //按渠道灰度
                if (!TextUtils.isEmpty(mItemVo.getBsGrayBtnText())){
                    binding.jobDetailBtmPannel.setRightText(mItemVo.getBsGrayBtnText());
                }
                // Logged each time the panel is filled, including after every re-fetch.
                ZCMTrace.trace(this.pageInfo(), "zcmpositionopt_buss_show", "2",mItemVo.getBsGraySrouce());
            } else {
                binding.jobDetailBtmPannel.setVisibility(View.GONE);
            }
            // Company and location sections are filled only when job data exists.
            initCompanyData(vo);
            initLocationData(vo);
        } else {
            // A response without job data is treated like a failed fetch.
            showOverviewInfoErrorView();
        }
    }

    private void initCompanyData(WubaPositonRespVo vo) {
        //初始化公司信息模块
        if (vo.getCompanydata() != null) {
            if (!TextUtils.isEmpty(vo.getCompanydata().getCompanyname())) {
                binding.jobDetailCertificationView.setCompanyName(vo.getCompanydata().getCompanyname());
            }
            // Only the exact string "1" counts as authenticated; any other value, including null,
            // shows the warning.
            if ("1".equals(vo.getCompanydata().getAuthstate())) {
                binding.jobDetailCertificationView.setAuthenData(vo.getCompanydata().getAuth());
            } else {
                binding.jobDetailCertificationView.certificationWarningShow();
            }
            if (!TextUtils.isEmpty(vo.getCompanydata().getContact())) {
                binding.jobDetailPublisherView.setPublisherName(vo.getCompanydata().getContact());
            }
            if (!TextUtils.isEmpty(vo.getCompanydata().getIdentity())) {
                binding.jobDetailPublisherView.setPublisherPosition(vo.getCompanydata().getIdentity());
            }
            // The company name is set on both the certification and publisher views.
            if (!TextUtils.isEmpty(vo.getCompanydata().getCompanyname())) {
                binding.jobDetailPublisherView.setCompanyName(vo.getCompanydata().getCompanyname());
            }
            if (!TextUtils.isEmpty(vo.getCompanydata().getIcon())) {
                binding.jobDetailPublisherView.setPublisherHead(vo.getCompanydata().getIcon());
            }
            if (!TextUtils.isEmpty(vo.getCompanydata().getUrls())) {
                binding.jobDetailCompanyPicView.setPicData(vo.getCompanydata().getUrls());
            } else {
                binding.jobDetailCompanyPicView.setVisibility(View.GONE);
            }
        } else {
            // With no company data all three company views are hidden.
            binding.jobDetailCertificationView.setVisibility(View.GONE);
            binding.jobDetailCompanyPicView.setVisibility(View.GONE);
            binding.jobDetailPublisherView.setVisibility(View.GONE);
        }
    }

    private void initLocationData(WubaPositonRespVo vo) {
        // A value like "31.2" becomes 31.2; an unparsable string is logged and leaves the previous
        // value, initially 0, in place.
        if (!TextUtils.isEmpty(vo.getJobdata().getLatitude())) {
            try {
                mJobLat = Double.parseDouble(vo.getJobdata().getLatitude());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(vo.getJobdata().getLongitude())) {
            try {
                mJobLon = Double.parseDouble(vo.getJobdata().getLongitude());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRightBtnClick(View view) {
        // Sharing needs a job id and a state other than 0.
        if (!TextUtils.isEmpty(jobId)) {
            if(mItemVo.getJobdata().getJobwubastate() == 0){
                return;
            }
            JobDetailFunctionManager.getInstance().openShareWindow(JobPositionDetailActivity.this, jobId,pageInfo());
            ZCMTrace.trace(this.pageInfo(), "zcmpositionopt_wbpreview_share_click");

        }
    }

    private void initListener() {
        binding.jobDetailCompanyLocation.setOnClickListener(view -> {
            openLocationMap(view);
        });
    }

    private void openLocationMap(View v) {
        // Both coordinates must be above 0; for example 31.2 and 121.5 open the map, while an
        // unset 0 does nothing.
        if (mJobLon > 0 && mJobLat > 0) {
            JobDetailFunctionManager.getInstance().openLocationMap(JobPositionDetailActivity.this, mJobLat, mJobLon, binding.jobDetailCompanyLocation.getLocationText());
        }
    }

    @Override
    public void onEditClick() {
        ZCMTrace.trace(this.pageInfo(), "zcmpositionopt_edit_click", "2");
    }

    @Override
    public void onRecoverClick() {
        ZCMTrace.trace(this.pageInfo(), "zcmpositionopt_recover_click", "2");
    }

    @Override
    public void onSpreadClick() {
        // A null source is sent as an empty string.
        ZCMTrace.trace(this.pageInfo(), "zcmpositionopt_buss_click","2",mItemVo.getBsGraySrouce()!=null?mItemVo.getBsGraySrouce():"");

    }

    /**
     * Codes 9 and 12 mark the list item as shown, notify the list screen, re-show the panel and
     * fetch again; 10 and 11 close the screen; any other code is ignored.
     */
    @Override
    void onJobStatusChange(int jobStatus) {
        switch (jobStatus) {
            case 9:
            case 12:
                if (mListVo != null) {
                    mListVo.setJobState(JobJobManagerListVo.JOB_STATE_TYPE_SHOW);
                    sendRefreshJobListEvent(mListVo);
                    if (mItemVo != null && mItemVo.getJobdata() != null) {
                        binding.jobDetailBtmPannel.setVisibility(View.VISIBLE);
                        binding.jobDetailBtmPannel.setDataVo(mItemVo.getJobdata().getJobwubastate(),mListVo);
                        binding.jobDetailBtmPannel.setBottomClickListener(this);
                    }
                }
                // The fetch happens even when mListVo is null, so the shown details still update.
                getPositionDataByJobID(jobId);

                break;
            case 11:
                finish();
                break;
            case 10:
                finish();
                break;
        }
    }

    private void sendRefreshJobListEvent(JobJobManagerListVo mListVo) {
        // Subscribers listening for "job_list_refresh" receive the updated list item.
        RxBus.getInstance().postEvent(new SimpleEvent<>("job_list_refresh", mListVo));
    }

    private void getPositionDataByJobID(String jobId) {
        if (TextUtils.isEmpty(jobId)) return;
        // The task is run through the base activity helper and emits the parsed response.
        Observable<WubaPositonRespVo> observable = submitForObservableWithBusy(new GetWuBaPostionDetailTask(jobId));
        Subscription subscription = observable.subscribe(new SimpleSubscriber<WubaPositonRespVo>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure shows its message and then swaps in the no-data view with retry.
                showErrormsg(e);
                showOverviewInfoErrorView();
            }

            @Override
            public void onNext(WubaPositonRespVo vo) {
                super.onNext(vo);
                mItemVo = vo;
                initView(vo);
            }
        });
        // Registered with the base activity, which keeps track of the subscription.
        addSubscription(subscription);
    }

    private void showOverviewInfoErrorView() {
        if (binding.slvPositionDetail != null) {
            binding.slvPositionDetail.setVisibility(View.GONE);
        }
        if (binding.jobDetailBtmPannel != null) {
            binding.jobDetailBtmPannel.setVisibility(View.GONE);
        }
        if (binding.jobNoDataRoot != null) {
            binding.jobNoDataRoot.setVisibility(View.VISIBLE);
            //找不到数据，点击重新加载
            binding.jobNoDataRoot.setTipsClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPositionDataByJobID(jobId);
                }
            });
        }
    }
}
