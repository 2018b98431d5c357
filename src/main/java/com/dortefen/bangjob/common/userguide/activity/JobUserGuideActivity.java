/*
 * Runs a server-driven, multi-stage onboarding flow inside one screen. onCreate reads the source
 * extra and requests the current step; jumpToTargetStep then puts the child fragment for that
 * step's status into the container, and refreshHeadUI redraws the header (title, three-stage
 * progress, tip, floating customer-service view). The fields mCurStepVo, mCurFragment,
 * isAutoRefresh, isRetention and mTracePage carry the last server answer between the request
 * callback, onResume and the exit path. Skip and back both go through showUserRetentionDialog,
 * which closes at once, shows a retention dialog, or first reports to the server. Child fragments
 * call back through the public methods, and an RxBus "action_process_close" event closes the page.
 */
package com.dortefen.bangjob.common.userguide.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMProgressBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangbang.uicomponents.utils.StatusBarHelper;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.userguide.dialog.JobUserGuideRetentionDialog;
import com.dortefen.bangjob.common.userguide.fragment.JobUserGuideAuthFailFragment;
import com.dortefen.bangjob.common.userguide.fragment.JobUserGuideAuthFragment;
import com.dortefen.bangjob.common.userguide.fragment.JobUserGuideCompanyFragment;
import com.dortefen.bangjob.common.userguide.fragment.JobUserGuideInviteFragment;
import com.dortefen.bangjob.common.userguide.fragment.JobUserGuideInviteFragmentNew;
import com.dortefen.bangjob.common.userguide.fragment.JobUserGuidePublishFragment;
import com.dortefen.bangjob.common.userguide.fragment.JobUserGuideShelfFragment;
import com.dortefen.bangjob.common.userguide.task.JobUserGuideRetainReportTask;
import com.dortefen.bangjob.common.userguide.task.JobUserGuideStepTask;
import com.dortefen.bangjob.common.userguide.vo.JobUserGuideStepVo;
import com.dortefen.bangjob.job.widgets.FloatDraggerView;
import com.dortefen.bangjob.job.widgets.WxCustomServiceFloatFrameLayout;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

/**
 * 新用户引导：页面容器
 */
public class JobUserGuideActivity extends RxActivity implements View.OnClickListener {


    /**
     * Bundle keys under which each child fragment receives the step payload, job id and source;
     * INPUT_PARM_SOURCE has the same value as the literal key read in intentData.
     */
    public final static String INPUT_PARM_STEPVO = "stepvo";
    public final static String INPUT_PARM_JOBID = "jobid";

    public static final String INPUT_PARM_SOURCE = "source";

    /**
     * Values of the payload's auth.status checked in stage 3: UNAUTH gives trace page "3.1" and
     * AUTHING gives "3.2" plus the warning title icon.
     */
    public final static int UNAUTH = 1;//未认证
    public final static int AUTHING = 3;//认证审核中

    /**
     * Minimum number of navigation entries refreshHeadUI needs before it fills the three stage
     * labels; a shorter list leaves them as they were.
     */
    public static final int TOTAL_STAGE = 3;//阶段总数

    /**
     * Bar scale for the header: reaching the second stage sets 5 of 10 and reaching the third sets
     * 10 of 10.
     */
    public static final int PROGRESS_MAX = 10;
    public static final int PROGRESS_HALF = 5;

    private IMTextView mTvSkip;
    private TextView mTvCompany;
    private TextView mTvPublish;
    private SimpleDraweeView mIvPublish;
    private TextView mTvAuth;
    private SimpleDraweeView mIvAuth;
    private TextView mTvTip;
    private SimpleDraweeView mIvTip;
    private IMLinearLayout mLayoutTip;
    private IMTextView mtvTitle;
    private IMTextView mtvSubTitle;
    private IMProgressBar mPbStage;
    private View mLayoutStage;
    private FragmentManager mFragmentManager;
    /**
     * Fragment now in the container. It is replaced on each successful jump, receives forwarded
     * activity results, and its type decides which result toast the next jump shows.
     */
    private RxFragment mCurFragment;

    /**
     * 页面来源
     */
    private String mSource = "0";
    /**
     * Set true only for stages 3, 4 and 5, so that onResume requests the step again whenever the
     * page returns to the foreground during those stages.
     */
    private boolean isAutoRefresh;
    /**
     * Last step payload from the server, stored before the jump. The exit path reads it, and
     * fragments read it through getCurStepVo.
     */
    private JobUserGuideStepVo mCurStepVo;
    /**
     * Reset to true on every jump and cleared only for stage 6 without the new invite flow, in
     * which case leaving the page shows no dialog.
     */
    private boolean isRetention = true;
    /**
     * Sent with each step request and handed to fragments. It is empty until a fragment calls
     * setmPublishJobId.
     */
    private String mPublishJobId = "";

    private FloatDraggerView floatDraggerViewContainer;
    private WxCustomServiceFloatFrameLayout WxCustomFloatView;
    /**
     * Trace page id of the current stage, set in jumpToTargetStep and sent with trace events and
     * to the floating view.
     */
    private String mTracePage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarHelper.setBackgroundColor(this, Color.TRANSPARENT);
        StatusBarHelper.setTextAndIconLight(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_user_guide);
        // Views must be found before any request callback touches them, and intentData must run
        // before getCurStep because the request carries mSource.
        initView();
        intentData();
        getCurStep();
        fragmentManager();
        registerRecever();
    }

    private void initView() {
        mTvSkip = findViewById(R.id.tv_usergudie_skip);
        mtvTitle = findViewById(R.id.tv_usergudie_title);
        mtvSubTitle = findViewById(R.id.tv_usergudie_subtitle);
        mLayoutStage = findViewById(R.id.layout_userguide_stage);
        mPbStage = findViewById(R.id.pb_userguide_stage);

        mTvCompany = findViewById(R.id.tv_usergudie_progress_company);

        mTvPublish = findViewById(R.id.tv_usergudie_progress_publish);
        mIvPublish = findViewById(R.id.iv_usergudie_progress_publish);
        mTvAuth = findViewById(R.id.tv_usergudie_progress_auth);
        mIvAuth = findViewById(R.id.iv_usergudie_progress_auth);

        mTvTip = findViewById(R.id.tv_usergudie_progress_tip);
        mIvTip = findViewById(R.id.iv_usergudie_progress_tip);
        mLayoutTip = findViewById(R.id.layout_usergudie_progress_tip);


        floatDraggerViewContainer = findViewById(R.id.userguide_container_main);
        floatDraggerViewContainer.setFloatingView(R.id.userguide_float_view);
        WxCustomFloatView = findViewById(R.id.userguide_float_view);

        mTvSkip.setOnClickListener(this);
    }

    /**
     * Returns early without a payload or step. Otherwise it fills the title, stage labels, bar and
     * tip from the payload, then the per-status icon and the floating view.
     */
    private void refreshHeadUI(JobUserGuideStepVo stepdata) {
        if (stepdata == null || stepdata.step == null) {
            return;
        }
        // A stage without an icon URL gets a 9dp dot and one with an icon gets a 14dp image;
        // setIcon applies the size.
        int normalPoint = ScreenUtils.dp2px(this, 9);
        int largePoint = ScreenUtils.dp2px(this, 14);
        int progress = 0;
        JobUserGuideStepVo.Step step = stepdata.step;
        mPbStage.setMax(PROGRESS_MAX);

        mtvTitle.setText(step.title);
        mtvSubTitle.setText(step.subtitle);

        List<JobUserGuideStepVo.StepNavigation> steps = stepdata.step.navigation;
        // Index 0 is the company stage, 1 the publish stage and 2 the auth stage. Entries past
        // index 2 match no case and are ignored.
        if (steps != null && steps.size() >= TOTAL_STAGE) {
            for (int i = 0; i < steps.size(); i++) {
                JobUserGuideStepVo.StepNavigation stepNav = steps.get(i);
                switch (i) {
                    case 0:
                        mTvCompany.setText(stepNav.name);
                        // Status 1 marks the current stage and picks the left, centre or right tip
                        // background for index 0, 1 or 2.
                        if (stepNav.status == 1) {
                            mLayoutTip.setBackground(getResources().getDrawable(R.drawable.cm_usergudie_head_tip_left_bg));
                        }
                        break;
                    case 1:
                        mTvPublish.setText(stepNav.name);
                        setIcon(mIvPublish, stepNav.icon, normalPoint, largePoint);
                        // Any non-zero status counts as reached: the label is darkened and the bar
                        // advanced. For statuses 1,1,0 the bar ends at 5; for 1,1,2 at 10. If
                        // neither later stage is reached, setProgress is not called and the bar
                        // keeps its previous value.
                        if (stepNav.status != 0) {
                            mTvPublish.setTextColor(Color.parseColor("#333333"));
                            progress = PROGRESS_HALF;
                            mPbStage.setProgress(progress);
                        }
                        if (stepNav.status == 1) {
                            mLayoutTip.setBackground(getResources().getDrawable(R.drawable.cm_usergudie_head_tip_bg));
                        }
                        break;
                    case 2:
                        mTvAuth.setText(stepNav.name);
                        setIcon(mIvAuth, stepNav.icon, normalPoint, largePoint);
                        if (stepNav.status != 0) {
                            mTvAuth.setTextColor(Color.parseColor("#333333"));
                            progress = PROGRESS_MAX;
                            mPbStage.setProgress(progress);
                        }
                        if (stepNav.status == 1) {
                            mLayoutTip.setBackground(getResources().getDrawable(R.drawable.cm_usergudie_head_tip_right_bg));
                        }
                        break;
                }
            }
        }
        // Only the first extInfo entry is shown. An empty or null list hides the tip row.
        List<JobUserGuideStepVo.StepExtInfo> stepExts = stepdata.step.extInfo;
        if (stepExts != null && stepExts.size() > 0) {
            mTvTip.setText(stepExts.get(0).title);
            mIvTip.setImageURI(Uri.parse(FrescoUtils.getWebpPicUrl(stepExts.get(0).icon)));
            mLayoutTip.setVisibility(View.VISIBLE);
        } else {
            mLayoutTip.setVisibility(View.GONE);
        }
        // 默认显示阶段进度条
        mLayoutStage.setVisibility(View.VISIBLE);
        // 标题默认icon
        mtvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_userguide_lightning, 0, 0, 0);
        // The step status overrides the defaults set just above. Stage 3 with AUTHING gets the
        // warning icon; stages 4, 5 and 6 hide the stage bar and show the fail or success icon.
        // The numbers match the stages in jumpToTargetStep.
        switch (step.status) {
            case 3://工商认证
                JobUserGuideStepVo.Auth auth = stepdata.auth;
                if (auth != null) {
                    if (auth.status == AUTHING) {
                        mtvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_userguide_warning, 0, 0, 0);
                    }
                }
                break;
            case 4://审核失败
                // 隐藏进度条
                mLayoutStage.setVisibility(View.GONE);
                // 标题左侧icon
                mtvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_userguide_fail, 0, 0, 0);
                break;
            case 5://未上架
                // 隐藏进度条
                mLayoutStage.setVisibility(View.GONE);
                // 标题上icon
                mtvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_userguide_success, 0, 0, 0);
                break;
            case 6://引导结束
                // 隐藏进度条
                mLayoutStage.setVisibility(View.GONE);
                // 标题上icon
                mtvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_userguide_success, 0, 0, 0);
                break;
            default:
                break;
        }
        // With no wxkf in the payload, the floating view keeps its previous visibility and data.
        // Otherwise it gets the data whether shown or hidden, and a show is traced.
        JobUserGuideStepVo.WxCustomerService wxkf = stepdata.wxkf;
        if (wxkf != null) {
            if (wxkf.show) {
                WxCustomFloatView.setVisibility(View.VISIBLE);
                ZCMTrace.trace(pageInfo(), "behavior_guide_wxcustomer_service_show", mSource, mTracePage);
            } else {
                WxCustomFloatView.setVisibility(View.GONE);
            }
            WxCustomFloatView.setData(wxkf, mSource, mTracePage);
        }
        mTvSkip.setVisibility(stepdata.showSkipBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * Sizes and fills a stage marker. An empty or null URL gives the local dot drawable at
     * normalPoint; otherwise the marker becomes largePoint square and loads the webp form of the
     * URL. The cast expects LinearLayout params, and new ones are created when the view has none.
     */
    private void setIcon(SimpleDraweeView target, String icon, int normalPoint, int largePoint) {
        if (TextUtils.isEmpty(icon)) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) target.getLayoutParams();
            if (linearParams == null) {
                linearParams = new LinearLayout.LayoutParams(normalPoint, normalPoint);
            } else {
                linearParams.height = normalPoint;
                linearParams.width = normalPoint;
            }
            target.setLayoutParams(linearParams);
            target.setImageResource(R.drawable.cm_usergudie_stage_point);
        } else {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) target.getLayoutParams();
            if (linearParams == null) {
                linearParams = new LinearLayout.LayoutParams(largePoint, largePoint);
            } else {
                linearParams.height = largePoint;
                linearParams.width = largePoint;
            }
            target.setLayoutParams(linearParams);
            target.setImageURI(Uri.parse(FrescoUtils.getWebpPicUrl(icon)));
        }
    }

    private void intentData() {
        Intent intent = getIntent();
        // Without the extra, mSource keeps its default "0". An extra that is present but not a
        // string leaves mSource null.
        if (intent.hasExtra("source")) {
            mSource = intent.getStringExtra("source");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load comes from onCreate. Later resumes request again only in the stages that
        // set isAutoRefresh.
        if (isAutoRefresh) {
            getCurStep();
        }
    }

    /**
     * 离开引导前的挽留处理，无需挽留时直接关闭页面
     */
    public void showUserRetentionDialog(int from, OnRetainReportListener listener) {
        hideSoftKeyboard();
        // Without a loaded step there is nothing to retain with, so the page closes.
        if (mCurStepVo == null || mCurStepVo.step == null) {
            finish();
            return;
        }
        JobUserGuideStepVo.Step step = mCurStepVo.step;
        // Stage 6 in the new invite flow asks the server for the alert through
        // getRetainDataAndReport, passing `from` on. Every other case decides locally from
        // isRetention and the payload's closeAlert.
        if (step.status == 6 && step.isNewInvite == 1) {
            getRetainDataAndReport(from, listener);
        } else {
            if (!isRetention) {
                finish();
            } else {
                if (mCurStepVo.closeAlert != null && mCurStepVo.closeAlert.show) {
                    // The dialog's callback closes the page.
                    JobUserGuideRetentionDialog.show(mContext, mCurStepVo.closeAlert, () -> finish(), mSource);
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public void onClick(View onclickView) {
        WmdaAgent.onViewClick(onclickView);
        super.onClick(onclickView);
        if (onclickView.getId() == R.id.tv_usergudie_skip) {
            // The skip button takes the same exit path as back, with from = 2.
            showUserRetentionDialog(2, null);
            ZCMTrace.trace(pageInfo(), "behavior_guide_pass_clk", mSource, mTracePage);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the page directly; closing is left to
        // showUserRetentionDialog.
        showUserRetentionDialog(2, null);
    }


    private void fragmentManager() {
        mFragmentManager = JobUserGuideActivity.this.getSupportFragmentManager();
    }

    public void setmPublishJobId(String jobId) {
        mPublishJobId = jobId;
    }

    /**
     * 拉取当前引导步骤，并切换到对应的子页面
     */
    public void getCurStep() {
        // The busy state is cleared in both onNext and onError.
        setOnBusy(true);
        addSubscription(new JobUserGuideStepTask(mSource, mPublishJobId, 0).exeForObservable().subscribe(new SimpleSubscriber<JobUserGuideStepVo>() {
            @Override
            public void onNext(JobUserGuideStepVo stdata) {
                setOnBusy(false);
                // The payload is stored before the jump, so exit decisions use it even when the
                // jump keeps the old fragment.
                mCurStepVo = stdata;
                // The header is redrawn unless the jump returns false, which happens only for
                // status -1 while the page is finishing.
                if (jumpToTargetStep(stdata)) {
                    refreshHeadUI(stdata);
                }
            }

            /**
             * 报错之后统一处理
             */
            @Override
            public void onError(Throwable tr) {
                super.onError(tr);
                setOnBusy(false);
            }
        }));
    }

    /**
     * 上报并获取挽留数据
     *
     * @param from 1：结果交给retainReportListener处理
     *             2：按需弹出挽留弹窗，否则关闭页面
     */
    public void getRetainDataAndReport(int from, OnRetainReportListener retainReportListener) {
        // The listener is used only when from is 1; from 2 lets this method show the dialog or
        // close the page.
        setOnBusy(true);
        addSubscription(new JobUserGuideRetainReportTask(from).exeForObservable().subscribe(new SimpleSubscriber<JobUserGuideStepVo.CloseAlert>() {
            @Override
            public void onNext(JobUserGuideStepVo.CloseAlert alert) {
                setOnBusy(false);
                // A null alert closes the page for either value of from, without calling the
                // listener.
                if (alert == null) {
                    finish();
                    return;
                }
                // With from 1 and a listener, the alert is handed over, the page stays open and
                // nothing is traced. With from 1 and no listener, control falls through to finish
                // and the trace.
                if (from == 1 && retainReportListener != null) {
                    retainReportListener.onSuccess(alert);
                    return;
                }
                // From 2 shows the dialog only while isCompleteFirstInvite is 0; any other value
                // closes the page. The trace is recorded in both cases.
                if (from == 2 && 0 == alert.isCompleteFirstInvite) {
                    JobUserGuideRetentionDialog.show(mContext, alert, () -> finish(), mSource);
                } else {
                    finish();
                }
                ZCMTrace.trace(pageInfo(), "behavior_guide_new_invite_finish_click");
            }

            @Override
            public void onError(Throwable tr) {
                super.onError(tr);
                setOnBusy(false);
                // On failure the page stays open; only a from-1 listener is told.
                if (from == 1 && retainReportListener != null) {
                    retainReportListener.onError();
                }
            }
        }));
    }

    public JobUserGuideStepVo getCurStepVo() {
        return mCurStepVo;
    }

    /**
     * 页面容器
     * 根据status跳转到指定阶段逻辑闭包
     *
     * @param data
     * @return
     */
    public boolean jumpToTargetStep(JobUserGuideStepVo data) {
        // Stays true except for status -1.
        boolean success = true;
        if (data == null || data.step == null) {
            return success;
        }
        JobUserGuideStepVo.Step step = data.step;
        // Begun before the checks; the early returns leave it uncommitted.
        FragmentTransaction ft_jump = mFragmentManager.beginTransaction();
        if (mCurFragment != null) {
            // After the publish fragment, a returned status of 2 means publishing failed. The
            // method shows the fail toast and returns true, keeping the current fragment and
            // flags. Any other status shows the success toast and goes on to switch.
            if (mCurFragment instanceof JobUserGuidePublishFragment) {
                //发布职位结果提示
                if (step.status == 2) {
                    IMCustomToast.showFail(mContext, "\u53d1\u5e03\u5931\u8d25");
                    ZCMTrace.trace(pageInfo(), "behavior_guide_publish_fail_tip", mSource);
                    return true;
                } else {
                    IMCustomToast.showSuccess(mContext, "\u53d1\u5e03\u6210\u529f");
                    ZCMTrace.trace(pageInfo(), "behavior_guide_publish_success_tip", mSource);
                }
            }
            // When leaving the auth or auth-fail stage, a non-empty tip is shown as a toast. The
            // trace sends "0" when giveStatus is 0 and "1" otherwise, and only when coin is
            // present.
            if (mCurFragment instanceof JobUserGuideAuthFragment || mCurFragment instanceof JobUserGuideAuthFailFragment) {
                //认证结果提示-审核通过
                if (!TextUtils.isEmpty(data.tip)) {
                    IMCustomToast.show(mContext, data.tip);
                    if (data.coin != null) {
                        ZCMTrace.trace(pageInfo(), "behavior_guide_auth_success_tip", mSource, data.coin.giveStatus == 0 ? "0" : "1");
                    }
                }
            }
        }
        // Both flags are reset before the switch, so only the stages that set them keep them.
        isAutoRefresh = false;
        isRetention = true;
        switch (step.status) {
            // Closes the flow and reports false so getCurStep skips the header refresh.
            case -1://流程关闭
                finish();
                success = false;
                break;
            case 1://企业信息
                mTracePage = "1";
                mCurFragment = new JobUserGuideCompanyFragment();
                break;
            case 2://发布职位
                mTracePage = "2";
                mCurFragment = new JobUserGuidePublishFragment();
                break;
            case 3://工商认证
                JobUserGuideStepVo.Auth auth = data.auth;
                // A null auth, or a status other than 1 or 3, leaves mTracePage at its previous
                // value.
                if (auth != null) {
                    if (auth.status == UNAUTH) {
                        mTracePage = "3.1";
                    } else if (auth.status == AUTHING) {
                        mTracePage = "3.2";
                    }
                }
                isAutoRefresh = true;
                mCurFragment = new JobUserGuideAuthFragment();
                break;
            case 4://审核失败
                mTracePage = "4";
                isAutoRefresh = true;
                mCurFragment = new JobUserGuideAuthFailFragment();
                break;
            case 5://未上架
                mTracePage = "5";
                isAutoRefresh = true;
                mCurFragment = new JobUserGuideShelfFragment();
                break;
            case 6://引导结束
                //处理复访/邀约
                mTracePage = "6";
                // isNewInvite 1 keeps retention on, so leaving goes through the server report;
                // otherwise leaving closes the page at once.
                if (step.isNewInvite == 1) {
                    mCurFragment = new JobUserGuideInviteFragmentNew();
                } else {
                    isRetention = false;
                    mCurFragment = new JobUserGuideInviteFragment();
                }
                break;
            default://异常处理
                // An unknown status shows a fail toast and closes the page.
                IMCustomToast.showFail(mContext, "\u6570\u636e\u5f02\u5e38");
                finish();
                break;
        }

        // 尚无子页面时（如首次加载即结束）不做切换
        if (mCurFragment == null) {
            return success;
        }
        // Each fragment gets the whole payload plus the job id and source under the class's key
        // constants.
        Bundle bundle = new Bundle();
        bundle.putSerializable(INPUT_PARM_STEPVO, data);

        bundle.putSerializable(INPUT_PARM_JOBID, mPublishJobId);
        bundle.putSerializable(INPUT_PARM_SOURCE, mSource);
        mCurFragment.setArguments(bundle);
        ft_jump.replace(R.id.layout_userguide_container, mCurFragment);
        // Allowing state loss lets the replace go through when the response arrives after the
        // activity's state has been saved, where a plain commit would throw.
        ft_jump.commitAllowingStateLoss();
        return success;
    }

    private void registerRecever() {
        // Any publisher of "action_process_close" on the bus closes this page on the main thread.
        addSubscription(RxBus.getInstance().toObservableOnMain("action_process_close").subscribe(new SimpleSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                finish();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 转交给当前子页面处理
        if (mCurFragment != null) {
            // Results are forwarded to the current child, as it is not receiving them itself.
            mCurFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hides the keyboard for the focused view; nothing happens when no view has focus. Any
     * exception is swallowed.
     */
    public void hideSoftKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                View view = getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Receives the outcome of getRetainDataAndReport when from is 1: onSuccess with a non-null
     * alert, or onError when the request fails.
     */
    public interface OnRetainReportListener {
        void onSuccess(JobUserGuideStepVo.CloseAlert alert);

        void onError();
    }
}
