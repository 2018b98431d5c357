/*
 * Shows a screen that guides the user to claim or certify a company, built from a server-provided
 * JobGuideCompanyVo. Each onResume fetches that object with GetGuideCompanyTask. On success it is
 * stored in jobGuideCompanyVo, and initData fills the tip text, loads its url into the embedded
 * RichWebView and sets up the bottom buttons by status. On failure a tappable error view appears
 * that retries the fetch. For an unclaimed company the right button opens a confirm dialog whose
 * OK runs JobDrawCompanyTask, and a successful result fetches the guide data again, while pages in
 * the web view can hide or show the bottom bar through a JS command.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobGuideCompanyVo;
import com.dortefen.bangjob.job.proxy.GetGuideCompanyTask;
import com.dortefen.bangjob.job.proxy.JobDrawCompanyTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.jump.webviews.IJSEngineCallback;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdReq;
import com.dortefen.client.framework.jump.webviews.javascript.WebJSEngineBase;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

/**
 * 功能描述：引导完善公司认证三方页面
 */
@Deprecated
public class JobGuideCompanyActivity extends RxActivity {

    private IMHeadBar mHeadBar;
    private View errorView;
    private View normalView;
    private RichWebView webView;
    private View bottomView;
    private IMTextView bottomLeftBtn;
    private View bottomMiddleView;
    private IMTextView bottomRightBtn;
    private IMTextView topTipsTv;
    /**
     * Latest guide data from a successful fetch; click handlers read it at click time, so they act
     * on the newest value rather than the one present when they were attached.
     */
    private JobGuideCompanyVo jobGuideCompanyVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_guide_company);
        // No fetch happens here; onResume, which follows onCreate, triggers the first load.
        initView();
        initListener();
    }

    private void initView() {
        mHeadBar = findViewById(R.id.guide_company_header);
        errorView = findViewById(R.id.guide_company_no_data_view);
        normalView = findViewById(R.id.guide_company_normal_layout);
        webView = findViewById(R.id.guide_company_webview);
        bottomView = findViewById(R.id.guide_company_bottom_view);
        bottomLeftBtn = findViewById(R.id.guide_company_left_btn);
        bottomMiddleView = findViewById(R.id.guide_company_middle_view);
        bottomRightBtn = findViewById(R.id.guide_company_right_btn);
        topTipsTv = findViewById(R.id.guide_company_tips_tv);

        webView.init(this);

        webView.addJSEngine(new WebJSEngineBase() {

            @Override
            public boolean executeJSCmdStr(JSCmdReq cmdReq, IJSEngineCallback cb) {

                // Handles only the command "zcm_company_claim_hide_bottom"; a Boolean payload of
                // true makes the bar INVISIBLE so it keeps its layout space, false makes it
                // VISIBLE, and any other payload leaves it unchanged.
                if (cmdReq != null && TextUtils.equals(cmdReq.getCmd(), "zcm_company_claim_hide_bottom")) {
                    try {
                        Object object = cmdReq.getObject();
                        if (object != null && object instanceof Boolean) {
                            boolean isHide = (Boolean) object;
                            if (isHide) {
                                bottomView.setVisibility(View.INVISIBLE);
                            } else {
                                bottomView.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The command counts as handled even when the payload was not a Boolean, so it
                    // never reaches the base engine.
                    return true;
                }
                // Every other command falls through to the default engine handling.
                return super.executeJSCmdStr(cmdReq, cb);
            }
        });

    }


    private void initListener() {
        mHeadBar.enableDefaultBackEvent(this);
        // Tapping the error view retries the same fetch that onResume uses.
        errorView.setOnClickListener(v -> getGuideCompanyTask());
    }

    /**
     * Runs on every resume, after a tap on the error view and after a successful draw, so the
     * screen is always redrawn from fresh server data.
     */
    private void getGuideCompanyTask() {
        addSubscription(submitForObservableWithBusy(new GetGuideCompanyTask())
                .subscribe(new SimpleSubscriber<JobGuideCompanyVo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the normal content is replaced by the error view, which is
                        // the retry target.
                        errorView.setVisibility(View.VISIBLE);
                        normalView.setVisibility(View.GONE);
                        showErrormsg(e);
                    }

                    @Override
                    public void onNext(JobGuideCompanyVo jobGuideCompanyVo) {
                        super.onNext(jobGuideCompanyVo);
                        // A null result returns early and leaves the views exactly as they were.
                        if (jobGuideCompanyVo == null) {
                            return;
                        }
                        JobGuideCompanyActivity.this.jobGuideCompanyVo = jobGuideCompanyVo;
                        // Logs a page-show event with the status as text, e.g. status 0 is sent as
                        // "0".
                        ZCMTrace.trace(pageInfo(), "bjob_company_claim_page_show", "" + jobGuideCompanyVo.status);
                        errorView.setVisibility(View.GONE);
                        normalView.setVisibility(View.VISIBLE);
                        initData();
                    }
                }));
    }


    private void initData() {
        if (jobGuideCompanyVo == null) {
            return;
        }


        if (!StringUtils.isEmpty(jobGuideCompanyVo.tipMessage)) {
            topTipsTv.setText(jobGuideCompanyVo.tipMessage);
            topTipsTv.setVisibility(View.VISIBLE);
        } else {
            topTipsTv.setVisibility(View.GONE);
        }


        if (!StringUtils.isEmpty(jobGuideCompanyVo.url)) {
            webView.loadUrl(jobGuideCompanyVo.url);
        }

        // Only status 0 counts as unclaimed; every other value takes the claimed branch.
        if (jobGuideCompanyVo.status == 0) { //未认领

            showNoClaimCompanyClick();
        } else { //已认领

            showAlreadyClaimClick();

        }

    }

    /**
     * The left button routes to leftUrl and the right button asks for confirmation before
     * claiming; each handler returns silently if the field it needs is empty.
     */
    private void showNoClaimCompanyClick() {
        setBottomViewShow();
        bottomLeftBtn.setOnClickListener(v -> {

            if (jobGuideCompanyVo == null || StringUtils.isEmpty(jobGuideCompanyVo.leftUrl)) {
                return;
            }
            ZCMTrace.trace(pageInfo(), "bjob_company_claim_leftButton_click", "" + jobGuideCompanyVo.status);
            RouterManager.getInstance().handRouter(this, jobGuideCompanyVo.leftUrl, RouterType.JOB_GUIDE_COMPANY);
        });
        bottomRightBtn.setOnClickListener(v -> {
            if (jobGuideCompanyVo == null || StringUtils.isEmpty(jobGuideCompanyVo.alertMessage)) {
                return;
            }
            ZCMTrace.trace(pageInfo(), "bjob_company_claim_rightButton_click", "" + jobGuideCompanyVo.status);
            recommendReviewDialog(jobGuideCompanyVo.alertMessage);
        });
    }

    /**
     * In the claimed state only the right button gets a handler, routing to leftUrl; with only
     * leftTitle set, the right button is the single one shown and carries leftTitle's text.
     */
    private void showAlreadyClaimClick() {
        setBottomViewShow();
        bottomRightBtn.setOnClickListener(v -> {

            if (jobGuideCompanyVo == null || StringUtils.isEmpty(jobGuideCompanyVo.leftUrl)) {
                return;
            }

            ZCMTrace.trace(pageInfo(), "bjob_company_claim_leftButton_click", "" + jobGuideCompanyVo.status);
            RouterManager.getInstance().handRouter(this, jobGuideCompanyVo.leftUrl, RouterType.JOB_GUIDE_COMPANY);

        });
    }


    /**
     * Starts from GONE so a reload with no titles hides a bar left visible by an earlier state.
     */
    private void setBottomViewShow() {
        bottomView.setVisibility(View.GONE);
        if (jobGuideCompanyVo == null) {
            return;
        }

        // Because of the trailing leftTitle check, the bar appears only when leftTitle is
        // non-empty; a rightTitle alone keeps it hidden.
        if ((!StringUtils.isEmpty(jobGuideCompanyVo.leftTitle) ||
                !StringUtils.isEmpty(jobGuideCompanyVo.rightTitle)) && !StringUtils.isEmpty(jobGuideCompanyVo.leftTitle)) {
            bottomView.setVisibility(View.VISIBLE);

            // Example: leftTitle "A" and rightTitle "B" show both buttons with the divider, "A" on
            // the left and "B" on the right.
            if (!StringUtils.isEmpty(jobGuideCompanyVo.leftTitle) &&
                    !StringUtils.isEmpty(jobGuideCompanyVo.rightTitle)) {
                bottomLeftBtn.setText(jobGuideCompanyVo.leftTitle);
                bottomLeftBtn.setVisibility(View.VISIBLE);
                bottomMiddleView.setVisibility(View.VISIBLE);
                bottomRightBtn.setText(jobGuideCompanyVo.rightTitle);
                bottomRightBtn.setVisibility(View.VISIBLE);
            }

            // Example: leftTitle "A" with no rightTitle hides the left button and divider and puts
            // "A" on the right button, so one button fills the bar.
            if (!StringUtils.isEmpty(jobGuideCompanyVo.leftTitle) &&
                    StringUtils.isEmpty(jobGuideCompanyVo.rightTitle)) {
                bottomLeftBtn.setVisibility(View.GONE);
                bottomMiddleView.setVisibility(View.GONE);
                bottomRightBtn.setText(jobGuideCompanyVo.leftTitle);
                bottomRightBtn.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Returns without showing anything if the message is empty; otherwise the message is used as
     * the dialog title.
     */
    public void recommendReviewDialog(String alertMessage) {

        if (StringUtils.isEmpty(alertMessage)) {
            return;
        }

        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setTitle(alertMessage);

        builder.setEditable(false);

        builder.setPositiveButton("确定", new IMAlert.IOnClickListener() {

            @Override
            public void onClick(View btn, int inputType) {
                // Confirming starts the claim request; Cancel has a null listener and only closes
                // the dialog.
                getDrawCompanyTask();
            }
        });
        builder.setNegativeButton("取消", null);
        IMAlert detailAlert = builder.create();
        detailAlert.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK: {
                        if (event.getRepeatCount() == 0) {
                        }
                    }
                }
                // Returning false never consumes a key, so Back keeps its default dialog handling.
                return false;
            }
        });

        detailAlert.show();
    }


    private void getDrawCompanyTask() {

        // The draw response body is not read; any non-null result just triggers a refetch so the
        // screen reflects the new status.
        addSubscription(submitForObservableWithBusy(new JobDrawCompanyTask())
                .subscribe(new SimpleSubscriber<Wrapper02>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure only the error message is shown and the page keeps its
                        // current content.
                        showErrormsg(e);
                    }

                    @Override
                    public void onNext(Wrapper02 wrapper02) {
                        super.onNext(wrapper02);
                        if (wrapper02 == null) {
                            return;
                        }

                        getGuideCompanyTask();
                    }
                }));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here means that coming back to this screen, for example after following a
        // button's route, reloads the claim status.
        getGuideCompanyTask();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onCreate not having assigned the view.
        if (webView != null) {
            ViewGroup webViewParent = (ViewGroup) webView.getParent();
            if (webViewParent != null) {
                // The web view is detached from its parent before destroy() so the view tree no
                // longer references it.
                webViewParent.removeView(webView);
            }
            webView.destroy();
        }
    }

    /**
     * Plain launch with no extras; all content comes from the server fetch.
     */
    public static void startJobGuideCompanyActivity(Context context) {
        context.startActivity(new Intent(context, JobGuideCompanyActivity.class));
    }

}
