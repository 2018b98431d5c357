/*
 * Shows the screen that follows a successful job posting and picks one of four guide fragments for
 * it. onCreate broadcasts a bus event, reads the PubInfoVo extra (or an empty one), fills the
 * service phone row, may open a quick use or buy dialog, and marks the current user as having
 * created a job. The fragment is placed only when the auth check task emits or onResponse runs.
 * Either path can overwrite mPubInfoVo.type with GUIDE_CODE_AUTH before setFragment maps the type
 * to a fragment and head bar setup. The done button, back key and back arrow all switch the main
 * tab and finish, and finish posts a second bus event.
 */
package com.dortefen.client.module.job.publish.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobAuthIsSuccessVO;
import com.dortefen.client.framework.protoconfig.module.jobdetail.listener.QuickResultListener;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.PubInfoVo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.ZCMCrashReport;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.task.LoadAuthGuideTask;
import com.dortefen.client.module.job.publish.view.fragment.JobPublishAuthFragment;
import com.dortefen.client.module.job.publish.view.fragment.JobPublishBusinessFragment;
import com.dortefen.client.module.job.publish.view.fragment.JobPublishResumeFragment;
import com.dortefen.client.module.job.publish.view.fragment.JobPublishShareFragment;

/**
 * @功能描述 创建职位-成功
 */
@Route(path = "/jobpublish/publish_success_act")
public class JobPublishSuccessActivity extends RxActivity implements View.OnClickListener, IMHeadBar.IOnRightBtnClickListener, IMHeadBar.IOnBackClickListener {

    /**
     * Guide codes matched in setFragment. GUIDE_CODE_AUTH is written here when the user is not
     * authenticated; the others come in through PubInfoVo.type.
     */
    public static final int GUIDE_CODE_AUTH = -1;
    public static final int GUIDE_CODE_NOTHING = 0;
    public static final int GUIDE_CODE_TOP_1 = 1;
    public static final int GUIDE_CODE_TOP_2 = 2;
    public static final int GUIDE_CODE_TOP_3 = 3;
    public static final int GUIDE_CODE_REFRESH = 4;
    public static final int GUIDE_CODE_YOU_1 = 5;
    public static final int GUIDE_CODE_YOU_2 = 6;
    public static final int GUIDE_CODE_JING = 7;
    public static final int GUIDE_CODE_LIST = 8;
    public static final int GUIDE_CODE_BATCH_INVITE = 9;
    public static final int GUIDE_CODE_BUSINESS_1 = 10;
    public static final int GUIDE_CODE_BUSINESS_VIP_2 = 11;
    public static final int GUIDE_CODE_BUSINESS_NO_VIP_3 = 12;
    public static final int GUIDE_CODE_BUSINESS_3 = 13;
    public static final int GUIDE_CODE_BUSINESS_UNIVERSAL = 14;

    /**
     * Values of PubInfoVo.windowType that showQuickShowDialog acts on. Any other value, including
     * 0, opens no dialog.
     */
    public static final int JOB_PUBLISH_SUCCESS_USE_TYPE = 1;
    public static final int JOB_PUBLISH_SUCCESS_BUY_TYPE = 2;

    private IMHeadBar mHeadbar;
    private IMLinearLayout mCallLayout;
    private IMTextView mTvTel;
    private IMButton mBtnCall;

    /**
     * Never null once initData has run. Its type field picks both the fragment and what the right
     * head bar button does.
     */
    private PubInfoVo mPubInfoVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobpublish_success_activity);

        // Posted with no payload before any view or data is set up.
        RxBus.getInstance().postEmptyEvent("publish_guide_notify");

        initData();
        setListener();

        // 标记用户已发布过职位
        JobUserInfo bangInfo = (JobUserInfo) User.getInstance().getZcmInfo();
        if (bangInfo != null) {
            bangInfo.setCreatedJob("1");
            bangInfo.setCreateqy("1");
        }

        // Safe to dereference here because initData has already replaced a missing extra with an
        // empty PubInfoVo.
        ZCMTrace.trace(pageInfo(), "zcm_job_post_success_show", mPubInfoVo.type + "", mPubInfoVo.bsType  + "" );
    }

    private void initData() {
        mHeadbar = (IMHeadBar) findViewById(R.id.job_publish_success_headbar);
        mCallLayout = (IMLinearLayout) findViewById(R.id.layout_call);
        mTvTel = (IMTextView) findViewById(R.id.tv_tel);
        mBtnCall = (IMButton) findViewById(R.id.btn_call);

        // Starts the async auth check. No fragment is placed until it emits, so the container
        // stays empty until then.
        loadAuthGuideData();

        mPubInfoVo = getIntent().getParcelableExtra("PubInfoVo");
        if (mPubInfoVo == null) {
            mPubInfoVo = new PubInfoVo();
        }
        setTelData(mPubInfoVo);
        // Runs after mPubInfoVo is resolved, because it reads windowType and jobId from it.
        showQuickShowDialog();
    }

    private void loadAuthGuideData() {
        addSubscription(new LoadAuthGuideTask().exeForObservable()
                .subscribe(new SimpleSubscriber<JobAuthIsSuccessVO>(){
                    @Override
                    public void onNext(JobAuthIsSuccessVO vo) {
                        super.onNext(vo);

                        // An authenticated user keeps the type sent in the intent. Otherwise the
                        // type becomes -1, which makes setFragment show the auth fragment and
                        // makes the right button finish instead of sharing.
                        if (vo.isAuth) {
                            ZCMTrace.trace(pageInfo(), "new_publish_success_show");
                        } else {
                            mPubInfoVo.type = GUIDE_CODE_AUTH;
                            // 未认证，转到认证引导页
                            ZCMTrace.trace(pageInfo(), "publish_success_authentication_guide_show");

                        }

                        setFragment();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error no fragment is placed by this subscriber.
                        super.onError(e);
                    }
                }));
    }


    private void showQuickShowDialog() {
        // No dialog when windowType is 0 or jobId is null or empty. The next check also skips it
        // when the global visitor is absent.
        if (mPubInfoVo == null || mPubInfoVo.windowType == 0 || TextUtils.isEmpty(mPubInfoVo.jobId)) {
            return;
        }
        if (Docker.getGlobalVisitor() == null) {
            return;
        }
        //展示快速刷新/购买
        if (JOB_PUBLISH_SUCCESS_USE_TYPE == mPubInfoVo.windowType) {
            // Both listener callbacks are empty, so the dialog's result does not change this
            // screen.
            Docker.getGlobalVisitor().jobQuickUse(this, mPubInfoVo.jobId, 2, new QuickResultListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure() {
                }
            });
        } else if (JOB_PUBLISH_SUCCESS_BUY_TYPE == mPubInfoVo.windowType) {
            Docker.getGlobalVisitor().jobQuickBuy(this, mPubInfoVo.jobId, 2, new QuickResultListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    private void setTelData(PubInfoVo data) {

        // A null or empty number hides the whole call row. The call button then has no tag, and
        // callTel does nothing.
        if (TextUtils.isEmpty(data.serviceTel)) {
            mCallLayout.setVisibility(View.GONE);
        } else {
            mTvTel.setText("招聘咨询电话：" + data.serviceTel);
            // The tag holds the dialable number with hyphens removed, for example "400-123-4567"
            // becomes "4001234567". callTel reads it back.
            mBtnCall.setTag(data.serviceTel.replace("-", ""));

            mCallLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * May run more than once, from the subscriber and from onResponse. Each call resets the head
     * bar and replaces whatever fragment is in the container.
     */
    void setFragment() {

        int type = mPubInfoVo.type;
        Fragment fragment = null;

        // Defaults for every type: a done text, no icon and no back button. Only the
        // GUIDE_CODE_NOTHING branch overrides them.
        mHeadbar.setRightButtonText("完成");
        mHeadbar.showSignInImageView(false);
        mHeadbar.showBackButton(false);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PubInfoVo", mPubInfoVo);

        switch (type) {
            case GUIDE_CODE_AUTH:
                fragment = new JobPublishAuthFragment();
                break;

            case GUIDE_CODE_NOTHING:
                mHeadbar.setRightButtonText("");
                mHeadbar.showSignInImageView(true);
                mHeadbar.setSignInImageView("res://com.dortefen.bangjob/" + R.drawable.share_tip);
                // Clicks on the icon are delivered to this activity's onClick.
                mHeadbar.setSignInViewOnClickListener(this);
                mHeadbar.showBackButton(true);
                fragment = new JobPublishShareFragment();
                break;

            case GUIDE_CODE_TOP_1:
            case GUIDE_CODE_TOP_2:
            case GUIDE_CODE_TOP_3:
            case GUIDE_CODE_REFRESH:
            case GUIDE_CODE_YOU_1:
            case GUIDE_CODE_YOU_2:
            case GUIDE_CODE_JING:
            case GUIDE_CODE_BUSINESS_1:
            case GUIDE_CODE_BUSINESS_VIP_2:
            case GUIDE_CODE_BUSINESS_NO_VIP_3:
            case GUIDE_CODE_BUSINESS_3:
            case GUIDE_CODE_BUSINESS_UNIVERSAL:
                // Twelve codes share one fragment; it receives the type in the bundle.
                fragment = new JobPublishBusinessFragment();
                break;
            case GUIDE_CODE_LIST: // 快速招聘
            case GUIDE_CODE_BATCH_INVITE: // 批量邀约
                fragment = new JobPublishResumeFragment();
                break;

            default:
                break;

        }

        // An unmatched type, such as 15 or -2, is reported with its value and falls back to the
        // share fragment. The head bar keeps the defaults set above, because the
        // GUIDE_CODE_NOTHING branch did not run.
        if (fragment == null) {
            String errorInfo = "JobPublishSuccessActivity;;type=" + type;
            ZCMCrashReport.report(new NullPointerException(), errorInfo);
            fragment = new JobPublishShareFragment();
        }
        fragment.setArguments(bundle);
        // Allowing state loss lets the commit go through even when the async result arrives after
        // the activity's state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.job_publish_success_container, fragment).commitAllowingStateLoss();
    }


    private void setListener() {
        mHeadbar.setOnRightBtnClickListener(this);
        mHeadbar.setOnBackClickListener(this);
        mBtnCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_call) {
            callTel();
        }
    }

    private void callTel() {
        // The tag is null unless setTelData found a number, and the empty check covers that case.
        String tel = (String) mBtnCall.getTag();
        if (!TextUtils.isEmpty(tel)) {
            ZCMTrace.trace(pageInfo(), "zcm_publish_success_call_click");
            AndroidUtil.call(tel, mContext);
        }
    }

    @Override
    protected void onResponse(ProxyEntity proxyEntity) {
        super.onResponse(proxyEntity);

        // 请求认证引导
        if (proxyEntity.getErrorCode() != 0) { // error type
            mPubInfoVo.type = GUIDE_CODE_AUTH;
            setFragment();
            return;
        }
        // Mirrors the branching in loadAuthGuideData, but for results delivered through the proxy
        // callback.
        if (proxyEntity.getAction().equals("action_auth_guide")) {
            JobAuthIsSuccessVO data = (JobAuthIsSuccessVO) proxyEntity.getData();
            if (data.isAuth) {
                ZCMTrace.trace(pageInfo(), "new_publish_success_show");
            } else {
                mPubInfoVo.type = GUIDE_CODE_AUTH;
                // 未认证，转到认证引导页
                ZCMTrace.trace(pageInfo(), "publish_success_authentication_guide_show");

            }
            setFragment();
        }
    }

    @Override
    public void onRightBtnClick(View view) {
        // Only the share layout treats the right button as share. Every other type traces the
        // event, switches the tab and finishes.
        if (mPubInfoVo.type == GUIDE_CODE_NOTHING) {
            openShare();
        } else {
            ZCMTrace.trace(pageInfo(), "new_publish_success_accomplish");
            finish();
            goToTabPage("tanlent_talent");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Posted after super.finish(), on every call to finish.
        RxBus.getInstance().postEmptyEvent("normal_publish_sucess_notify");
    }

    private void goToTabPage(String pageName) {

        // Asks the global visitor to switch the main tab, then finishes this screen.
        Docker.getGlobalVisitor().changeJobMainPageTab(this, pageName);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            goToTabPage("tanlent_talent");
            // super.onKeyDown is skipped for the back key, so its default back handling does not
            // run.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackClick(View v) {
        finish();
        goToTabPage("tanlent_talent");
    }

    public void openShare() {
        // Uses the application context, so the toast does not depend on this activity.
        IMCustomToast.show(Docker.getApplication(),"暂不支持该功能!");
    }
}
