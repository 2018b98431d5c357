/*
 * Shows the detail of a Ganji job loaded by its id, plus a management panel when the screen was
 * opened from a job list row. onCreate reads the extras, sets up the head bar and starts the
 * fetch; the binding must already exist from the base onCreate. Each response replaces mItemVo and
 * is rendered by initView, which fills the texts, the company block, the coordinates and the share
 * icon. A failed fetch shows the no-data view, and tapping it fetches again. Status changes from
 * the base class either refresh the list row and fetch again, or close the screen.
 */
package com.dortefen.client.module.job.detail.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.module.job.detail.JobDetailFunctionManager;
import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.databinding.ActivityGjPositionDetailBinding;
import com.dortefen.client.module.job.detail.task.GetGJPostionDetailTask;
import com.dortefen.client.module.job.detail.view.widgets.JobDetailBottomPanel;
import com.dortefen.client.module.job.detail.vo.GanjiPositionRespVo;
import com.dortefen.client.module.job.detail.vo.JobStatusControlVo;

public class GanjiPositionDetailActivity extends BaseJobStatusActivity<ActivityGjPositionDetailBinding>
        implements JobDetailBottomPanel.BottomClickListener, IMHeadBar.IOnRightBtnClickListener {

    private static final String TAG = "GanjiPositionDetailActivity";

    /**
     * This comes from the "jobId" extra; when it is empty, no fetch runs and the share button does
     * nothing.
     */
    private String jobId;
    private GanjiPositionRespVo mItemVo;
    /**
     * Both coordinates stay 0 when they are absent or cannot be parsed, and 0 keeps
     * openLocationMap from opening the map.
     */
    private double mJobLat;//工作地点纬度
    private double mJobLon;//工作地点经度

    /**
     * This is the list row from the "get_vo" extra; when it is null, the bottom panel stays
     * hidden.
     */
    private JobJobManagerListVo mListVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        getIntentData();
        initHeadBar();
        // The fetch is asynchronous, so initListener runs before any data arrives; the map click
        // checks the coordinates at tap time.
        getPositionDataByJobID(jobId);
        initListener();
    }

    private void getIntentData() {
        jobId = getIntent().getStringExtra("jobId");
        mListVo = (JobJobManagerListVo) getIntent().getSerializableExtra("get_vo");
    }

    //初始化标题栏
    private void initHeadBar() {
        binding.jobOverviewHeadBar.enableDefaultBackEvent(this);
        binding.jobOverviewHeadBar.setRightButtonText("");
        binding.jobOverviewHeadBar.showSignInImageView(true);
    }

    private void initShareBtn() {
        // Without job data, the icon and its click listener are left as they are.
        if (mItemVo.getJobdata() == null) return;
        //状态为0时分享按钮置灰
        int icon = (mItemVo.getJobdata().getJobgjstate() == 0)
                ? R.drawable.cm_jobdetail_icon_share_disable
                : R.drawable.share_tip;
        binding.jobOverviewHeadBar.setSignInImageView("res://com.dortefen.bangjob/" + icon);
        binding.jobOverviewHeadBar.setSignInViewOnClickListener(this);
    }

    /**
     * 初始化详情View
     *
     * @param response 详情数据
     */
    private void initView(GanjiPositionRespVo response) {
        // A null response leaves the screen unchanged; it does not show the error view.
        if (response == null) return;
        initGJDetailData(response);
        initShareBtn();
    }

    /**
     * 详情数据
     *
     * @param response 数据
     */
    private void initGJDetailData(GanjiPositionRespVo response) {
        if (response.getJobdata() == null) {
            // Missing job data shows the same error view as a failed request.
            showOverviewInfoErrorView();
        } else {
            if (binding.slvPositionDetail != null) binding.slvPositionDetail.setVisibility(View.VISIBLE);
            if (binding.jobNoDataRoot != null) binding.jobNoDataRoot.setVisibility(View.GONE);
            //标题及基础信息
            if (!TextUtils.isEmpty(response.getJobdata().getJobname()))
                binding.jobDetailTopDes.setDesTitle(response.getJobdata().getJobname());
            if (!TextUtils.isEmpty(response.getJobdata().getSalary()))
                binding.jobDetailTopDes.setDesPrice(response.getJobdata().getSalary());
            // The counts are numbers, so a count of 0 is shown as "0" instead of being hidden.
            String deliver = String.valueOf(response.getJobdata().getDiliver());
            binding.jobDetailTopDes.setDeliverCount(deliver);
            String scan = String.valueOf(response.getJobdata().getScan());
            binding.jobDetailTopDes.setBrowseCount(scan);
            if (!TextUtils.isEmpty(response.getJobdata().getUpdatetime()))
                binding.jobDetailTopDes.setUpdateTime(response.getJobdata().getUpdatetime());
            // The headcount is always the fixed text "若干".
            binding.jobDetailDesView.setAmountText("若干");
            String experienceText = !TextUtils.isEmpty(response.getJobdata().getExperience()) ? response.getJobdata().getExperience() : "经验不限";
            binding.jobDetailDesView.setExperienceText(experienceText);
            String educationText = !TextUtils.isEmpty(response.getJobdata().getEducation()) ? response.getJobdata().getEducation() : "学历不限";
            binding.jobDetailDesView.setEducationText(educationText);
            //福利渲染（标签）
            if (response.getJobdata().getWelfare() != null && response.getJobdata().getWelfare().size() > 0) {
                binding.jobDetailWelfareView.setWelfareData(response.getJobdata().getWelfare());
            } else {
                binding.jobDetailWelfareView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(response.getJobdata().getJobaddress())) {
                binding.jobDetailCompanyLocation.setLocationText(response.getJobdata().getJobaddress());
            } else {
                binding.jobDetailCompanyLocation.setVisibility(View.GONE);
            }

            //展开详情渲染
            if (!TextUtils.isEmpty(response.getJobdata().getPositiondesc())) {
                binding.jobDetailExpandDesView.setText(response.getJobdata().getPositiondesc());
            } else {
                binding.jobDetailExpandDesView.setVisibility(View.GONE);
            }
            //管理按钮渲染
            if (mItemVo == null || mListVo == null) {
                binding.jobDetailBtmPannel.setVisibility(View.GONE);
            } else {
                binding.jobDetailBtmPannel.setVisibility(View.VISIBLE);
                binding.jobDetailBtmPannel.setDataVo(mItemVo.getJobdata().getJobgjstate(), mListVo);
                binding.jobDetailBtmPannel.setBottomClickListener(this);

                //刷新bs引导按钮文案
                if (!TextUtils.isEmpty(mItemVo.getBsGrayBtnText())) {
                    binding.jobDetailBtmPannel.setRightText(mItemVo.getBsGrayBtnText());
                }
                // Records that the panel was shown, using the type "3" and the source from the
                // response.
                ZCMTrace.trace(pageInfo(), "zcmpositionopt_buss_show", "3", mItemVo.getBsGraySrouce());
            }
            //初始化公司相关数据
            initCompanyData(response);
            //初始化地图数据
            initLocationData(response);
        }
    }

    /**
     * 初始化公司相关数据
     */
    private void initCompanyData(GanjiPositionRespVo response) {
        if (response.getCompanydata() != null) {
            //渲染公司名称
            if (!TextUtils.isEmpty(response.getCompanydata().getCompanyname())) {
                binding.jobDetailCertificationView.setCompanyName(response.getCompanydata().getCompanyname());
            }
            //公司认证信息（简版）
            if (response.getCompanydata().getAuthstate().equals("1")) {
                binding.jobDetailCertificationView.setAuthenData(response.getCompanydata().getAuth());
            } else {
                binding.jobDetailCertificationView.certificationWarningShow();
            }
        } else {
            binding.jobDetailCertificationView.setVisibility(View.GONE);
        }
    }

    /**
     * 工作地址
     */
    private void initLocationData(GanjiPositionRespVo response) {
        // Each coordinate is parsed on its own; a failed parse keeps the earlier value, which is 0
        // before the first success.
        if (!TextUtils.isEmpty(response.getJobdata().getLatitude())) {
            try {
                mJobLat = Double.parseDouble(response.getJobdata().getLatitude());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(response.getJobdata().getLongitude())) {
            try {
                mJobLon = Double.parseDouble(response.getJobdata().getLongitude());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRightBtnClick(View view) {
        // Sharing needs a job id and loaded job data, and it is blocked when the state is 0, the
        // same case in which initShareBtn greys the icon.
        if (!TextUtils.isEmpty(jobId)) {
            if (mItemVo == null || mItemVo.getJobdata() == null) {
                return;
            }
            if (mItemVo.getJobdata().getJobgjstate() == 0) {
                return;
            }
            JobDetailFunctionManager.getInstance().openShareWindow(this, jobId, pageInfo());
            ZCMTrace.trace(pageInfo(), "zcmpositionopt_wbpreview_share_click");
        }
    }

    @Override
    public void onEditClick() {
        // This only records a trace event here.
        ZCMTrace.trace(pageInfo(), "zcmpositionopt_edit_click", "3");
    }

    @Override
    public void onRecoverClick() {
        ZCMTrace.trace(pageInfo(), "zcmpositionopt_recover_click", "3");
    }

    @Override
    public void onSpreadClick() {
        // The listener is only set when mItemVo is non-null, so mItemVo is present here; a null
        // source is traced as "".
        ZCMTrace.trace(pageInfo(), "zcmpositionopt_buss_click", "3",
                mItemVo.getBsGraySrouce() != null ? mItemVo.getBsGraySrouce() : "");
    }

    @Override
    void onJobStatusChange(int jobStatus) {
        // Statuses 9 and 12 mark the row as shown, post it to the list, redraw the panel and fetch
        // again. Statuses 10 and 11 close the screen. Any other status is ignored.
        if (jobStatus == 9 || jobStatus == 12) {
            //刷新职位列表
            if (mListVo != null) {
                mListVo.setJobState(JobJobManagerListVo.JOB_STATE_TYPE_SHOW);
                sendRefreshJobListEvent(mListVo);
                // The panel is redrawn right away with the already loaded state, before the new
                // fetch finishes.
                if (mItemVo != null && mItemVo.getJobdata() != null) {
                    binding.jobDetailBtmPannel.setVisibility(View.VISIBLE);
                    binding.jobDetailBtmPannel.setDataVo(mItemVo.getJobdata().getJobgjstate(), mListVo);
                    binding.jobDetailBtmPannel.setBottomClickListener(this);
                }
            }

            //刷新按钮
            getPositionDataByJobID(jobId);
        } else if (jobStatus == 11) {
            finish();
        } else if (jobStatus == 10) {
            finish();
        }
    }

    /**
     * 广播Event刷新列表数据
     */
    private void sendRefreshJobListEvent(JobJobManagerListVo vo) {
        SimpleEvent<JobJobManagerListVo> event = new SimpleEvent<>("job_list_refresh", vo);
        // Subscribers to "job_list_refresh" on RxBus receive the updated row.
        RxBus.getInstance().postEvent(event);
    }

    private JobStatusControlVo getStatusVoByResp(GanjiPositionRespVo response) {
        GanjiPositionRespVo.JobdataBean jobdata = response.getJobdata();
        return new JobStatusControlVo(jobdata.isJobclass(), jobdata.getJobwubastate(), jobdata.getInfostate(), jobdata.getWbshelf());
    }

    private void getPositionDataByJobID(String jobId) {
        if (TextUtils.isEmpty(jobId)) return;
        GetGJPostionDetailTask getGJPostionDetailTask = new GetGJPostionDetailTask(jobId);
        // Every call starts a new request; repeated retries or status changes can start more than
        // one.
        addSubscription(submitForObservableWithBusy(getGJPostionDetailTask)
                .subscribe(new SimpleSubscriber<GanjiPositionRespVo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The message is shown first, then the detail is swapped for the no-data
                        // view.
                        GanjiPositionDetailActivity.this.showErrormsg(e);
                        GanjiPositionDetailActivity.this.showOverviewInfoErrorView();
                    }

                    @Override
                    public void onNext(GanjiPositionRespVo response) {
                        super.onNext(response);
                        // mItemVo is set before rendering because initShareBtn and the panel read
                        // it instead of the parameter.
                        mItemVo = response;
                        initView(response);
                    }
                })
        );
    }

    /**
     * 加载失败的页面
     */
    private void showOverviewInfoErrorView() {
        if (binding.slvPositionDetail != null) {
            binding.slvPositionDetail.setVisibility(View.GONE);
        }
        if (binding.jobDetailBtmPannel != null) {
            binding.jobDetailBtmPannel.setVisibility(View.GONE);
        }
        if (binding.jobNoDataRoot != null) {
            binding.jobNoDataRoot.setVisibility(View.VISIBLE);
            // The retry uses the current jobId, so it repeats the same fetch as onCreate.
            binding.jobNoDataRoot.setTipsClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPositionDataByJobID(jobId);
                }
            });
        }
    }

    private void initListener() {
        binding.jobDetailCompanyLocation.setOnClickListener(this::openLocationMap);
    }

    private void openLocationMap(View view) {
        // Both values must be above 0, so a 0 left by a missing or failed parse, or any negative
        // coordinate, never opens the map.
        if (mJobLon > 0 && mJobLat > 0) {
            JobDetailFunctionManager.getInstance().openLocationMap(this, mJobLat, mJobLon, binding.jobDetailCompanyLocation.getLocationText());
        }
    }

    /**
     * Opens the detail of a Ganji job from the job management list (the list row rides along as
     * "get_vo"), for a result.
     */
    public static void openGanjibDetail(Activity activity, String jobId, JobJobManagerListVo vo, int requestCode) {
        // The extra keys "jobId" and "get_vo" must match the keys read in getIntentData.
        Intent intent = new Intent(activity, GanjiPositionDetailActivity.class);
        intent.putExtra("jobId", jobId);
        intent.putExtra("get_vo", vo);
        activity.startActivityForResult(intent, requestCode);
    }
}
