/*
 * Shows the screen that follows a successful part-time job posting. It runs an auth check that
 * shows either the normal layout or the auth guide layout and stores "2" or "1" in type for the
 * done trace. The normal branch reads the job id from the intent and hides the share button if the
 * id is empty. Tapping share fetches share data, shares it to the WeChat timeline through
 * ShareDevice (this activity gets its callbacks as toasts), and records the job id in a per-day
 * set in shared preferences. The done button, back key and any error response all go through
 * onRightBtnClick, which posts a bus event, finishes and switches the main tab.
 */
package com.dortefen.client.module.job.publish.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobAuthIsSuccessVO;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.JobRequestWxShareResultVo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.task.LoadAuthGuideTask;
import com.dortefen.client.share.core.OnHandleResponse;
import com.dortefen.client.share.core.Platform;
import com.dortefen.client.share.core.ShareDevice;
import com.dortefen.client.share.core.info.PicInfo;
import com.dortefen.client.share.core.info.WebInfo;

import java.util.Date;
import java.util.HashSet;

/**
 * @功能描述 创建兼职职位-成功
 */
public class PTPublishSuccessActivity extends RxActivity implements View.OnClickListener, IMHeadBar.IOnRightBtnClickListener, OnHandleResponse {

    private IMHeadBar mHeadbar;
    /**
     * Null until the auth check emits, then "2" for authenticated and "1" otherwise. It is sent
     * with the done trace.
     */
    private String type;
    private IMTextView authButton;
    private IMLinearLayout publishSuccessLayout;
    private IMLinearLayout publishSuccessNoAuthLayout;
    public static String activityName = "PTPublishSuccessActivity";

    private IMLinearLayout shareTV;
    /**
     * Stays "" unless the authenticated branch finds the extra. In that case it is the id sent
     * with the share request.
     */
    private String mJobId = "";
    public static final String JOB_ID = "jobid";

    /**
     * 分享数据
     */
    private JobRequestWxShareResultVo wxShareResultVo;

    /**
     * 职位id的分享列表
     */
    private HashSet<String> shareSet;

    public static final String TIP = "tip";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobpublish_parttime_publish_success_activity);
        initViews();


        RxBus.getInstance().postEmptyEvent("publish_guide_notify");

        initData();
        setListener();

        // 标记用户已发布过职位
        try {
            // Any exception is printed and ignored, so the screen still opens.
            JobUserInfo bangInfo = JobUserInfo.getInstance();
            if (bangInfo != null) {
                bangInfo.setCreatedJob("1");
                bangInfo.setCreateqy("1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZCMTrace.trace(pageInfo(), "zcm_job_post_success_show");
    }


    private void initViews(){
        shareTV = findViewById(R.id.share_button);
        mHeadbar = (IMHeadBar) findViewById(R.id.job_success_headbar);
        authButton = (IMTextView) findViewById(R.id.auth_button);
        publishSuccessLayout = (IMLinearLayout) findViewById(R.id.publish_success_layout);
        publishSuccessNoAuthLayout = (IMLinearLayout) findViewById(R.id.publish_success_no_auth_layout);

    }

    private void initData() {
        // Async; the layouts only switch when the task emits.
        requestAuthenGuide();
        mHeadbar.setRightButtonText("完成");
        mHeadbar.showBackButton(false);
    }

    private void requestAuthenGuide() {
        addSubscription(new LoadAuthGuideTask().exeForObservable()
                .subscribe(new SimpleSubscriber<JobAuthIsSuccessVO>() {
                    @Override
                    public void onNext(JobAuthIsSuccessVO jobAuthIsSuccessVO) {
                        super.onNext(jobAuthIsSuccessVO);
                        if (jobAuthIsSuccessVO.isAuth){
                            type="2";
                            ZCMTrace.trace(pageInfo(), "new_publish_success_show");
                            publishSuccessNoAuthLayout.setVisibility(View.GONE);
                            publishSuccessLayout.setVisibility(View.VISIBLE);
                            // Only the authenticated branch reads the job id and adjusts the share
                            // button.
                            initializeView();
                        }else{
                            type="1";
                            publishSuccessLayout.setVisibility(View.GONE);
                            publishSuccessNoAuthLayout.setVisibility(View.VISIBLE);
                            ZCMTrace.trace(pageInfo(), "publish_success_authentication_guide_show");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error neither layout is toggled, and type stays null.
                        super.onError(e);
                    }
                }));
    }



    private void initializeView() {
        if (getIntent().hasExtra(JOB_ID)) {
            mJobId = getIntent().getStringExtra(JOB_ID);
        }
        // A missing, null or empty id hides the share button.
        if (TextUtils.isEmpty(mJobId)) {
            shareTV.setVisibility(View.GONE);
        }
    }


    private void setListener() {
        mHeadbar.setOnRightBtnClickListener((IMHeadBar.IOnRightBtnClickListener) this);
        shareTV.setOnClickListener(this);
        authButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if(vId == R.id.share_button){
            //分享数据获取
            ModuleShareService shareService = Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class);
            if (shareService != null) {
                addSubscription(shareService.requestWXShareData(mJobId, "")
                        .subscribe(new SimpleSubscriber<JobRequestWxShareResultVo>(){
                            @Override
                            public void onNext(JobRequestWxShareResultVo jobRequestWxShareResultVo) {
                                super.onNext(jobRequestWxShareResultVo);
                                if (jobRequestWxShareResultVo != null) {
                                    shareToWXZone(jobRequestWxShareResultVo);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Only ErrorResult failures with a non-empty message are shown to
                                // the user.
                                if (e instanceof ErrorResult) {
                                    String msg = ((ErrorResult) e).getMsg();
                                    if (!TextUtils.isEmpty(msg)) {
                                        showMsg(msg);
                                    }
                                }
                            }
                        }));
            }
            ZCMTrace.trace(pageInfo(), "new_publish_success_sharetoweixin");
        }else if (vId == R.id.auth_button) {
            // Opens the auth route and closes this screen; the trace is still recorded after
            // finish().
            ARouter.getInstance().build("/jobauth/do_auth").navigation();
            finish();

            ZCMTrace.trace(pageInfo(), "publish_success_authentication_guide_click");
        }
    }

    @Override
    protected void onResponse(ProxyEntity proxyEntity) {
        super.onResponse(proxyEntity);

        // Any non-zero error code behaves exactly like tapping done.
        if (proxyEntity.getErrorCode() != 0) { // error type
            onRightBtnClick(null);
        }
    }

    /**
     * @功能描述 分享到微信
     */
    private void shareToWXZone(JobRequestWxShareResultVo jobRequestWxShareResultVo) {
        ShareInfo shareInfo = null;
        // If a getter throws after ShareInfo is created, shareInfo stays non-null with only the
        // fields set so far, and sharing still goes ahead.
        try {
            wxShareResultVo = jobRequestWxShareResultVo;
            shareInfo = new ShareInfo();
            shareInfo.setUrl(wxShareResultVo.getShareUrl());
            shareInfo.setTitle(wxShareResultVo.getTitle());
            shareInfo.setText(wxShareResultVo.getDesc());
            shareInfo.setImageUrl(wxShareResultVo.getPicUrl());
        } catch (Exception e) {
            // 分享数据不完整时忽略
        }
        if (shareInfo != null && wxShareResultVo != null) {

            // A new ShareDevice is made for each share, and its callbacks come back to this
            // activity's OnHandleResponse methods.
            ShareDevice mShareDevice = new ShareDevice();
            mShareDevice.setOnHandleResponse(this);
            mShareDevice.share(this, Platform.WEI_XIN_TIMELINE, getShareWeiXinInfo(shareInfo));

            // 更新list
            setShareState();
        }
    }

    private void setShareState() {
        initShareState();
        // The id is added only if it is new, and the whole set is then written back under
        // "share_position_set".
        if (!shareSet.contains(mJobId)) {
            // 不包含则加入分享列表
            shareSet.add(mJobId);
            SpManager.getSP().setStringSet("share_position_set", shareSet);
        }
    }

    /**
     * @功能描述 初始化分享页面状态
     */
    private void initShareState() {
        // The day key uses yyyy-MM-dd. If the stored date differs, the date is replaced and an
        // empty set is started. Adding job "A" then saves a set holding only "A", which overwrites
        // the previous day's ids.
        String currentDate = DateUtil.getFormatTime(new Date().getTime(), "yyyy-MM-dd");
        String date = SpManager.getSP().getString("share_date");
        if (currentDate.equals(date)) {
            // The stored set is copied into a new HashSet, so add() works on a separate copy
            // before it is written back.
            shareSet = new HashSet<>(SpManager.getSP().getStringSet("share_position_set"));

        } else {
            // 如果时间不同，则重新赋值时间，并初始化分享列表
            SpManager.getSP().setString("share_date", currentDate);
            shareSet = new HashSet<>();
        }
    }

    private com.dortefen.client.share.core.info.ShareInfo getShareWeiXinInfo(ShareInfo shareInfo) {
        // 类型 1 为图片分享，其余为网页分享
        if (shareInfo.getShareType() == 1) {
            PicInfo picInfo = new PicInfo();
            picInfo.setImageUrl(shareInfo.getImageUrl());
            return picInfo;
        } else {
            WebInfo webInfo = new WebInfo();
            webInfo.setTitle(shareInfo.getTitle() + shareInfo.getText());
            webInfo.setImageUrl(shareInfo.getImageUrl());
            webInfo.setActionUrl(shareInfo.getUrl());
            webInfo.setDescription(shareInfo.getText());
            return webInfo;
        }
    }

    @Override
    public void onRightBtnClick(View view) {
        // type is still null here if the auth check has not emitted or has failed.
        ZCMTrace.trace(pageInfo(), "new_publish_success_accomplish",type);

        // The event is posted before finishing, then the tab switch follows.
        RxBus.getInstance().postEmptyEvent("normal_publish_sucess_notify");
        finish();
        goToTabPage("tanlent_talent");
    }


    private void goToTabPage(String pageName) {

        // Switches the main tab through the global visitor, then finishes this screen.
        Docker.getGlobalVisitor().changeJobMainPageTab(this, pageName);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key always takes the done path. Returning false skips super.onKeyDown.
            onRightBtnClick(null);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 开始分享的回调
     *
     * @param type
     */
    @Override
    public void onSharing(int type) {

        IMCustomToast.makeText(PTPublishSuccessActivity.this, getText(R.string.cm_jobpublish_str_sharing), IMCustomToast.TYPE_SUCCESS).show();
    }

    @Override
    public void onCompleted(int type) {
        IMCustomToast.makeText(PTPublishSuccessActivity.this, getText(R.string.cm_jobpublish_str_share_completed), IMCustomToast.TYPE_SUCCESS).show();
    }

    @Override
    public void onCanceled(int type) {
        IMCustomToast.makeText(PTPublishSuccessActivity.this, getText(R.string.cm_jobpublish_str_share_cansol), IMCustomToast.TYPE_SUCCESS).show();
    }

    @Override
    public void onFailed(int type, String errInfo) {
        // Failure is the only callback shown as TYPE_FAIL. Sharing, completed and canceled all use
        // TYPE_SUCCESS.
        IMCustomToast.makeText(PTPublishSuccessActivity.this, getText(R.string.cm_jobpublish_str_share_failed), IMCustomToast.TYPE_FAIL).show();
    }
}
