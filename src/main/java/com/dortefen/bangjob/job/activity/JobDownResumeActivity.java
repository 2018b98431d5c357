/*
 * Shows a resume page in a RichWebView and lets the user trigger its download. It needs resume-id
 * and URL extras and finishes at once if either is empty. The download button asks JobAuthGuide
 * whether authentication is needed; if not, it calls the page's JavaScript download function with
 * escaped resume and series ids. An RxBus listener closes the page when a "bjob:resumeDownSuccess"
 * event names this same resume. Back presses first let BaseFragment children intercept, and finish
 * only if none did.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseFragment;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

import java.util.List;
import java.util.Locale;

/**
 * 简历下载页
 */
public class JobDownResumeActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {

    private static final String TAG = "JobDownResumeActivity";
    /**
     * Extra keys shared by startJobDownResumeActivity, which writes them, and onCreate, which
     * reads them.
     */
    private static final String JOB_RESUME_ID = "JobResumeId";  //resumeId
    private static final String JOB_RESUME_SERIESID = "JobResumeSeriesId";  //SeriesId
    private static final String JOB_RESUME_URL = "JobResumeUrl";//简历url

    private String resumeID = ""; //resumeId
    private String resumeUrl = ""; //展示简历的url
    private String seriesId = "";

    private IMTextView mDownResumeTv;
    private RichWebView mWebView;

    private IMHeadBar mHeadBar;
    private IMLinearLayout mErrorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_resume_detial);

        initView();
        initListener();
        // The success listener is registered before the page starts loading.
        initEvent();

        Intent intent = getIntent();
        resumeID = intent.getStringExtra(JOB_RESUME_ID);
        resumeUrl = intent.getStringExtra(JOB_RESUME_URL);
        seriesId = intent.getStringExtra(JOB_RESUME_SERIESID);

        // Only the resume id and URL are required; seriesId may be absent and is then null.
        if (StringUtils.isEmpty(resumeID) || StringUtils.isEmpty(resumeUrl)) {
            finish();
        } else {
            loadUrl(resumeUrl);
        }
    }

    private void initView() {
        mHeadBar = (IMHeadBar) findViewById(R.id.down_resume_detail_headbar);
        mHeadBar.setOnBackClickListener(this);
        mWebView = (RichWebView) findViewById(R.id.down_detail_web);

        mErrorLayout = (IMLinearLayout) findViewById(R.id.down_job_web_error_layout);
        // The web view is given this layout to show when a page fails to load.
        mWebView.setRichWebErrorLayout(mErrorLayout);

        mDownResumeTv = (IMTextView) findViewById(R.id.down_resume_btn);
        mWebView.init(this);
    }

    private void initListener() {
        mDownResumeTv.setOnClickListener(v -> getDownIsGuideAuth());
    }

    private void loadUrl(String url) {

        // An empty URL shows a toast and clears busy instead of loading.
        if (StringUtils.isNullOrEmpty(url)) {
            setOnBusy(false);
            IMCustomToast.makeText(this, "简历url为空！", IMCustomToast.TYPE_FAIL).show();
            return;
        }

        if (mWebView == null) {
            return;
        }
        mWebView.loadUrl(url);
    }

    private void initEvent() {
        // 监听简历下载成功通知
        addSubscription(RxBus.getInstance().toObservableOnMain("bjob:resumeDownSuccess").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if (event instanceof SimpleEvent) {
                    Object obj = ((SimpleEvent) event).getAttachObj();
                    if (obj != null && obj instanceof JobResumeListItemVo) {
                        JobResumeListItemVo itemVo = (JobResumeListItemVo) obj;
                        // Only an event for this page's resume id closes the page; events for
                        // other resumes are ignored.
                        if (!TextUtils.isEmpty(itemVo.resumeID) && !TextUtils.isEmpty(resumeID) && resumeID.equals(itemVo.resumeID)) {
                            ZCMTrace.trace(JobDownResumeActivity.this.pageInfo(), "zcm_im_down_resume_success");
                            RxBus.getInstance().postEmptyEvent("im_zcm_exchange_wx_next_message");
                            finish();
                        }
                    }
                }
            }
        }));
    }

    /**
     * 判断是否需要显示下载简历弹窗
     */
    private void getDownIsGuideAuth() {
        ZCMTrace.trace(JobDownResumeActivity.this.pageInfo(), "zcm_im_down_resume_click");
        // Passes 13 to JobAuthGuide; the answer comes back through the listener below.
        JobAuthGuide.getIsAuthGuideDialog(this, 13, new JobAuthGuideShowListener() {
            @Override
            public void showJobAuthGuide(JobGuideAuthVo authVo, boolean isNeedAuth) {
                // When authentication is needed this callback does nothing.
                if (!isNeedAuth) {
                    /**
                     * resumeId:简历id  seriesId:职位id
                     */
                    mWebView.loadUrl("javascript:download(" + toJsStringLiteral(resumeID) + "," + toJsStringLiteral(seriesId) + ")");
                }
            }

            @Override
            public void showError() {

            }
        });
    }

    private static String toJsStringLiteral(String value) {
        StringBuilder sb = new StringBuilder("'");
        for (char c : String.valueOf(value).toCharArray()) {
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                sb.append(c);
            } else {
                // A Java char is at most 0xFFFF, so %04x always yields exactly four hex digits. A
                // surrogate pair is escaped as two units, which JavaScript reads back as the same
                // character.
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.append('\'').toString();
    }

    /**
     * Asks every BaseFragment, without stopping at the first, and returns true if any of them
     * intercepted. E.g. with two fragments where only the second intercepts, result becomes false
     * and the method returns true, so the caller does not finish.
     */
    private boolean handleBack() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // With no fragments nothing can intercept, so it returns false.
        if (fragments != null && fragments.size() > 0) {
            boolean result = true;
            for (Fragment f : fragments) {
                if (f instanceof BaseFragment) {
                    if (((BaseFragment) f).onAcitvityBackPressed()) {
                        Log.d(TAG, "handleBack: intercept");
                        result = false;
                    }
                }
            }
            return !result;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Each pause steps the web view back one history entry, when it has one, before
            // pausing the underlying WebView.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            }
            mWebView.getOrignalWebView().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null){
            mWebView.getOrignalWebView().onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pauses the underlying WebView and then destroys it.
        if (mWebView != null){
            mWebView.getOrignalWebView().onPause();
            mWebView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes and records the back trace only when no fragment consumed the press.
        if (!handleBack()) {
            finish();
            ZCMTrace.trace(JobDownResumeActivity.this.pageInfo(), "zcm_im_down_resume_back_click");
        }
    }

    @Override
    public void onBackClick(View view) {
        // Same rule as onBackPressed, for the head bar's back button.
        if (!handleBack()) {
            finish();
            ZCMTrace.trace(JobDownResumeActivity.this.pageInfo(), "zcm_im_down_resume_back_click");
        }
    }

    public static void startJobDownResumeActivity(Context context, String jobResumeId, String jobResumeUrl, String jobResumeSeriesId){
        // Does nothing for a null context or an empty id or URL, the same check onCreate uses to
        // finish.
        if (context == null || TextUtils.isEmpty(jobResumeId) || TextUtils.isEmpty(jobResumeUrl)){
            return;
        }
        Intent intent = new Intent(context, JobDownResumeActivity.class);
        intent.putExtra(JobDownResumeActivity.JOB_RESUME_ID, jobResumeId);
        intent.putExtra(JobDownResumeActivity.JOB_RESUME_URL, jobResumeUrl);
        intent.putExtra(JobDownResumeActivity.JOB_RESUME_SERIESID, jobResumeSeriesId);
        context.startActivity(intent);
    }

}
