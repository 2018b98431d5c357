/*
 * Shows the guide screen that follows a job publish. On create it reads the PubInfoVo extra,
 * falling back to an empty one, and requests guide data with GetPublishGjGuideTask. The reply
 * picks one fragment from the template's showType, and also from isGjShelf when showType is 2.
 * That fragment goes into the container, and a consume query follows whose message is passed to
 * it. buttonClick either routes straight to a link or checks the job's review state and reacts
 * with a page, alert or message. Leaving through the head bar or the back key switches the main
 * page tab and finishes, and every finish posts an RxBus event.
 */
package com.dortefen.client.module.job.publish.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.service.JobDetailService;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobStatusVO;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.PubInfoVo;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.utils.ZCMCrashReport;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.common.JobPublishSuccessHelper;
import com.dortefen.client.module.job.publish.listener.IJobPublishConsume;
import com.dortefen.client.module.job.publish.task.GetPublishGjGuideTask;
import com.dortefen.client.module.job.publish.view.fragment.JobPublishGjBusinessFragment;
import com.dortefen.client.module.job.publish.view.fragment.JobPublishGjDefaultFragment;
import com.dortefen.client.module.job.publish.view.fragment.JobPublishGjSuperCardFragment;
import com.dortefen.client.module.job.publish.view.fragment.JobPublishGjSuperGuideFailedFragment;
import com.dortefen.client.module.job.publish.view.fragment.JobPublishGjSuperGuideSucceedFragment;
import com.dortefen.client.module.job.publish.view.fragment.JobPublishShareFragment;
import com.dortefen.client.module.job.publish.vo.JobPublishGjGuideVo;

public class JobPublishGjSuccessActivity extends RxActivity implements View.OnClickListener, IMHeadBar.IOnRightBtnClickListener, IMHeadBar.IOnBackClickListener {
    private IMHeadBar mHeadbar;
    private PubInfoVo mPubInfoVo;
    /**
     * Assigned only when setFragment receives a non-null template; getJobIsPass reads its infoId
     * and does nothing while it is still null.
     */
    private JobPublishGjGuideVo.DeatilData template;
    /**
     * Values of the template's showType, mapped to fragments in setFragment.
     */
    public static final int GUIDE_CODE_NOTHING = 0;//无商品弹窗
    public static final int GUIDE_CODE_TOP_1 = 1;
    public static final int GUIDE_CODE_TOP_2 = 2;
    public static final int GUIDE_CODE_TOP_3 = 3;

    /**
     * Stored by buttonClick and read later inside the asynchronous getJobIsPass reply, where
     * jumpBsPage and the status query use them.
     */
    private String buttonlink;
    private int btnBusType;
    private String buttonTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobpublish_gjsuccess_activity);
        // Must run before setListener, because setListener uses the mHeadbar that initData
        // assigns.
        initData();
        setListener();
        // 发布职位成功后的引导页面展示
        ZCMTrace.trace(pageInfo(), "zcm_pb_new_bus_guide_page_show");
    }

    private void initData() {
        mHeadbar = findViewById(R.id.job_publish_success_headbar);
        mPubInfoVo = getIntent().getParcelableExtra("PubInfoVo");
        // The fallback keeps the later reads of jobId, shelfupCode and type from dereferencing
        // null, so the request is sent with the empty object's default values.
        if (mPubInfoVo == null) mPubInfoVo = new PubInfoVo();

        loadGuidData();
    }

    private void loadGuidData() {
        if (mPubInfoVo == null) return;
        GetPublishGjGuideTask exchangeInfoTask = new GetPublishGjGuideTask(String.valueOf(mPubInfoVo.shelfupCode), String.valueOf(mPubInfoVo.gjShelfupCode), mPubInfoVo.jobId);
        addSubscription(exchangeInfoTask.exeForObservable().subscribe(new SimpleSubscriber<JobPublishGjGuideVo>() {
            @Override
            public void onNext(JobPublishGjGuideVo vo) {
                super.onNext(vo);
                setFragment(vo);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    void setFragment(JobPublishGjGuideVo body) {
        // With no body or no template, no fragment is placed and no consume request is made.
        if (body == null || body.template == null) return;
        this.template = body.template;

        int showType = body.template.showType;
        boolean isGjShelf = body.isGjShelf;
        // The head bar is reduced to a right text button with the back button hidden, so the user
        // leaves through onRightBtnClick or the hardware back key.
        mHeadbar.setRightButtonText("完成");
        mHeadbar.showSignInImageView(false);
        mHeadbar.showBackButton(false);
        Bundle bundle = new Bundle();
        // Every fragment receives the whole response under the key "JobPublishGjGuideVo".
        bundle.putSerializable("JobPublishGjGuideVo", body);

        Fragment fragment = null;
        switch (showType) {
            case GUIDE_CODE_NOTHING: {//无商品弹窗
                fragment = new JobPublishGjDefaultFragment();
                break;
            }
            case GUIDE_CODE_TOP_1: {//商家置顶
                fragment = new JobPublishGjBusinessFragment();
                break;
            }
            case GUIDE_CODE_TOP_2: {//上架成功与否分别展示
                if (isGjShelf) {
                    fragment = new JobPublishGjSuperGuideSucceedFragment();
                } else {
                    fragment = new JobPublishGjSuperGuideFailedFragment();
                }
                break;
            }
            case GUIDE_CODE_TOP_3: {//超级推
                fragment = new JobPublishGjSuperCardFragment();
                break;
            }
        }

        // Any showType outside 0 to 3 leaves fragment null; for example 5 is reported with the
        // extra "JobPublishSuccessActivity;;type=5" and the share fragment is used instead.
        if (fragment == null) {
            Throwable throwable = new NullPointerException();
            String strExtra = "JobPublishSuccessActivity;;" + "type=" + showType;
            ZCMCrashReport.report(throwable, strExtra);
            fragment = new JobPublishShareFragment();
        }
        fragment.setArguments(bundle);
        // commitAllowingStateLoss does not throw if the network reply arrives after the activity's
        // state has been saved, as a plain commit would.
        getSupportFragmentManager().beginTransaction().replace(R.id.job_publish_success_container, fragment).commitAllowingStateLoss();

        // Requested only after a fragment has been placed, so the consume reply has a container
        // fragment to deliver to.
        requestConsumeTask();
    }

    private void requestConsumeTask() {
        // A null reply is ignored; both isConsume outcomes forward publishResMsg the same way.
        JobPublishSuccessHelper.consume(this, mPubInfoVo.jobId, mPubInfoVo.shelfupCode, consumeInfoVo -> {
                    if (consumeInfoVo != null) {
                        if (1 == consumeInfoVo.isConsume) {// 已消费
                            updateConsume(consumeInfoVo.publishResMsg);
                        } else {//未消费
                            updateConsume(consumeInfoVo.publishResMsg);
                        }
                    }
                }
        );

    }

    private void updateConsume(String publishResMsg) {
        // Uses whatever fragment currently occupies the container; a fragment that does not
        // implement IJobPublishConsume never sees the message.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.job_publish_success_container);
        if (fragment instanceof IJobPublishConsume) {
            IJobPublishConsume iJobPublishConsume = (IJobPublishConsume) fragment;
            iJobPublishConsume.updateConsume(publishResMsg);
        }
    }

    private void setListener() {
        mHeadbar.setOnRightBtnClickListener(this);
        mHeadbar.setOnBackClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onRightBtnClick(View v) {
        ZCMTrace.trace(pageInfo(), "zcm_pb_new_bus_guide_page_finish_click");
        goToTabPage("tanlent_talent");
    }

    @Override
    public void onBackClick(View v) {
        goToTabPage("tanlent_talent");
    }

    /**
     * The tab is switched on the main page before this activity closes; the finish override then
     * posts the bus event.
     */
    private void goToTabPage(String tab) {
        Docker.getGlobalVisitor().changeJobMainPageTab(this, tab);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        RxBus.getInstance().postEmptyEvent("normal_publish_sucess_notify");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is not called for back, so the default back handling is skipped and this
        // method closes the screen itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            goToTabPage("tanlent_talent");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Public entry point for button actions: it always stores link, title and busType, then acts
     * on type; any type other than 3 or 4 only stores the values.
     */
    public void buttonClick(String link, String title, int type, int busType) {
        this.buttonlink = link;
        this.buttonTitle = title;
        this.btnBusType = busType;
        switch (type) {//按钮的两种行为
            case 3: {//点击之后直接跳转业务产品页
                // Type 3 routes the link at once with RouterType.PUBLISH_BUSINESS, without
                // checking review status.
                RouterManager.getInstance().handRouter(mContext,link, RouterType.PUBLISH_BUSINESS);
                break;
            }
            case 4: {//请求接口返回接口后查看是否通过或者未通过
                getJobIsPass();
                break;
            }
        }
    }

    void getJobIsPass() {
        JobDetailService jobDetailService = Docker.getModuleGlobalManager().getModuleApi(JobDetailService.class);
        // Returns silently if the JobDetailService module is not available or the guide data has
        // not loaded yet.
        if (jobDetailService == null || template == null) return;
        // Queries by the template's infoId, converted to a String, together with the btnBusType
        // stored by the last buttonClick.
        addSubscription(jobDetailService.getJobPassed(String.valueOf(template.infoId), btnBusType).subscribe(new SimpleSubscriber<JobStatusVO>() {
            @Override
            public void onNext(JobStatusVO jobStatusVO) {
                super.onNext(jobStatusVO);
                // isPass 0 opens the business product page; 1 (in review) and 2 (not passed) show
                // an alert whose positive button switches to the "management_job" tab, each with
                // its own trace events; 3 shows the title as a message; any other value does
                // nothing.
                if (jobStatusVO.isPass == 0) {
                    //进入业务产品页
                    jumpBsPage();
                } else if (jobStatusVO.isPass == 1) {//审核中
                    ZCMTrace.trace(pageInfo(), "bjob_publish_guide_passing_show");
                    IMAlertClickListener imAlertClickListener = new IMAlertClickListener(true, null) {
                        @Override
                        protected void alertClick(View v, int btn, Object extra) {
                            super.alertClick(v, btn, extra);
                            if (btn == DialogInterface.BUTTON_POSITIVE) {
                                Docker.getGlobalVisitor().changeJobMainPageTab(mContext, "management_job");
                                ZCMTrace.trace(pageInfo(), "bjob_publish_guide_notpass_manage_click");
                            }
                        }
                    };

                    IMAlert.initializeAlert(mContext, jobStatusVO.title, jobStatusVO.msg, jobStatusVO.btnPost, jobStatusVO.btnNegative, null, imAlertClickListener);
                } else if (jobStatusVO.isPass == 2) {//未通过
                    ZCMTrace.trace(pageInfo(), "bjob_publish_guide_notpass_show");
                    IMAlertClickListener imAlertClickListener = new IMAlertClickListener(true, null) {
                        @Override
                        protected void alertClick(View v, int btn, Object extra) {
                            super.alertClick(v, btn, extra);
                            if (btn == DialogInterface.BUTTON_POSITIVE) {
                                Docker.getGlobalVisitor().changeJobMainPageTab(mContext, "management_job");
                                ZCMTrace.trace(pageInfo(), "bjob_publish_guide_notpass_change_click");
                            }
                        }
                    };
                    IMAlert.initializeAlert(mContext, jobStatusVO.title, jobStatusVO.msg, jobStatusVO.btnPost, jobStatusVO.btnNegative, null, imAlertClickListener);
                } else if (jobStatusVO.isPass == 3) {//展示
                    showMsg(jobStatusVO.title);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed query is shown to the user through showErrormsg.
                showErrormsg(e);
            }
        }));
    }

    private void jumpBsPage() {
        // The page is built from the publish type plus the link and title saved by the last
        // buttonClick.
        if (mPubInfoVo != null) {
            Docker.getGlobalVisitor().openBusinessProductPage(mContext, new JobPromotionVo(mPubInfoVo.type, buttonlink, buttonTitle));
        }
    }
}
