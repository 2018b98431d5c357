/*
 * Hosts a web page for publishing a part-time job inside a RichWebView, under a header bar. The
 * header's back button and the system back key both step back through the page's history before
 * closing the screen. The page URL comes from the PARAM_URL extra, and a boolean extra marks
 * launches from the new-user campaign so that its show and success events get traced. When the web
 * view reports the bjob:jzpublishsuccess key, the activity fires a PostJZPositionTask and opens
 * PTPublishSuccessActivity with any job id taken from the URL. It then marks the current user as
 * having an effective job.
 */
package com.dortefen.client.module.job.publish.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.task.PostJZPositionTask;

public class PartTimePublishActivity extends RxActivity implements IMHeadBar.IOnBackClickListener, RichWebView.OnActivityOperateListener {
    private static final String TAG = "PartTimePublishActivity";
    public static final String PARAM_URL = "param_url";

    private RichWebView webView;
    private boolean iSNewUserActivity = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobpublish_activity_job_comm_web);

        webView = findViewById(R.id.webView);
        IMHeadBar headBar = findViewById(R.id.headBar);

        Intent intent = getIntent();
        String mUrl = intent.getStringExtra(PARAM_URL);

        headBar.setTitle("发布兼职职位");
        headBar.setOnBackClickListener(this);
        webView.init(this);

        // Only a non-empty URL is loaded, with os=android appended after an ampersand, e.g. a URL
        // ending in ?a=1 becomes ?a=1&os=android; with no URL the web view loads nothing.
        if (!StringUtils.isNullOrEmpty(mUrl)) {
            StringBuilder ppuBuilder = new StringBuilder(mUrl);
            ppuBuilder.append("&os=android");
            webView.ppuLoadUrl(ppuBuilder.toString());
        }
        // The flag is read once per creation and gates both the show event here and the success
        // event traced in onOperate.
        iSNewUserActivity = intent.getBooleanExtra("new_user_operate_act_flag", false);
        if (iSNewUserActivity) {
            ZCMTrace.trace(pageInfo(), "bjob_new_user_activity_publish_show", "1");
        }
    }

    @Override
    public void onBackClick(View v) {
        goBack();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }


    /**
     * Walks back through the web view's own history first; only when there is nothing left to go
     * back to does the activity finish.
     */
    private void goBack() {
        if (webView.getOrignalWebView().canGoBack()) {
            webView.getOrignalWebView().goBack();
        } else
            finish();
    }

    /**
     * Reports whether the web view should pass a URL to onOperate; only the exact publish-success
     * key matches, so any other URL is not handled here.
     */
    @Override
    public Boolean onContainKey(String url) {
        return url.equals("bjob:jzpublishsuccess");
    }

    @Override
    public void onOperate(String key, String url) {
        if (key.equals("bjob:jzpublishsuccess")) {
            Logger.td(TAG, "onOperate: url = " + url);
            // Splitting on underscores puts any job id in the second piece, e.g. a url of key_123
            // yields params[1] = 123; with no underscore only params[0] exists and no jobid extra
            // is sent.
            String[] params = url.split("_");

            postJsPosition();
            if (iSNewUserActivity) {
                ZCMTrace.trace(pageInfo(), "bjob_new_user_activity_publish_succeed", "1");
            }
            Intent intent = new Intent(this, PTPublishSuccessActivity.class);
            if(params.length > 1 && !StringUtils.isNullOrEmpty(params[1])){
                intent.putExtra("jobid",params[1]);
            }
            startActivity(intent);
            JobUserInfo instance = JobUserInfo.getInstance();
            if(instance!=null){
                instance.setHasEffectJob(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        iSNewUserActivity = false;
    }

    /**
     * Runs the position post task as an observable and hands the subscription to addSubscription
     * so the base activity holds it; results and errors go only to the base subscriber's handlers.
     */
    private void postJsPosition(){
        PostJZPositionTask task = new PostJZPositionTask();
        addSubscription(task.exeForObservable().subscribe(new SimpleSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }
}
