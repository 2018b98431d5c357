/*
 * Hosts a web page and lets that page open native screens. The URL extra gets the uid and the app
 * version code added, is loaded in a RichWebView, and is loaded again on each onResume. The page
 * sends native actions through the RichWebView.OnActivityOperateListener pair: onContainKey
 * reports which routes this activity handles, and onOperate acts on them by opening the job list,
 * the company detail screen or the publish check flow. Both back paths set RESULT_MYCATPAY with
 * the launching Intent before finishing, so a caller using startActivityForResult can react when
 * the page closes.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.job.publish.common.JobCheckPublishHelper;

/**
 * 简历点，开能点等获取W3界面
 * 
 * 
 */
public class JobMyCatMoneyGetActivity extends RxActivity implements IMHeadBar.IOnBackClickListener, View.OnClickListener, RichWebView.OnActivityOperateListener {
    public static final String KEY_FOR_URL = "buy_page_url";
    /**
     * Result code set on every exit through onBackClick; its value, 1, is distinct from RESULT_OK
     * (-1) and RESULT_CANCELED (0).
     */
    public static final int RESULT_MYCATPAY = 1;
    private String mUrl = "";
    private RichWebView mLoadSharePageWebview;
    private IMLinearLayout mErrorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kzpay_web);
        IMHeadBar headBar = (IMHeadBar) findViewById(R.id.job_kzpay_web_headbar);
        mUrl = getIntent().getStringExtra(KEY_FOR_URL);
        // For a base of ".../get", uid 12 and version code 300, the page loaded is
        // ".../get?uid=12&mversion=300".
        mUrl = mUrl + "?uid=" + User.getInstance().getUid() + "&mversion=" + AndroidUtil.getVersionCode(this);
        headBar.setTitle("获得简历点");
        mErrorLayout = (IMLinearLayout) findViewById(R.id.job_web_error_layout);
        mErrorLayout.setOnClickListener(this);
        if (StringUtils.isNullOrEmpty(mUrl)) {
            return;
        }
        mLoadSharePageWebview = (RichWebView) findViewById(R.id.job_kzpay_web_webview);
        mLoadSharePageWebview.init(this);
        mLoadSharePageWebview.setRichWebErrorLayout(mErrorLayout);
        mLoadSharePageWebview.loadUrl(mUrl);
        headBar.setOnBackClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mLoadSharePageWebview != null){
            mLoadSharePageWebview.loadUrl(mUrl);
        }
    }

    @Override
    protected void onResponse(ProxyEntity entity) {
        this.setOnBusy(false);
        if (isDestroyed) {
            return;
        }
        if (entity.getErrorCode() != 0) {
            Object obj = entity.getData();
            if (obj != null) {
                IMCustomToast.makeText(this, entity.getData().toString(),
                        IMCustomToast.TYPE_FAIL).show();
            }
        }
    }

    @Override
    public void onBackClick(View v) {
    	// Hands the launching Intent back unchanged, so the caller gets back the same extras it
    	// sent.
    	setResult(RESULT_MYCATPAY, getIntent());
        finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Sends the hardware back key down the same path as the head bar button, so both exits set
    	// the result; returning true stops the default back handling.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
        	onBackClick(null);
        	return true;
        }
    	return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onDestroy() {
        if(mLoadSharePageWebview != null){
            ViewGroup parent = (ViewGroup) mLoadSharePageWebview.getParent();
            if(parent != null)
                parent.removeView(mLoadSharePageWebview);
            // After the web view is detached, its destroy method is called before the activity's
            // own teardown.
            mLoadSharePageWebview.destroy();
        }
        super.onDestroy();
    }

    public static void startActivity(Context context, String url) {
        // The caller supplies the base URL. This plain startActivity call asks for no result, so
        // the result set in onBackClick reaches only callers that start the activity for a result
        // themselves.
        Intent intent = new Intent(context, JobMyCatMoneyGetActivity.class);
        intent.putExtra(KEY_FOR_URL, url);
        context.startActivity(intent);
    }

    @Override
    public Boolean onContainKey(String path) {
        // Only these three exact route strings are claimed; any other value, including one with
        // different letter case, returns false.
        return path.equals("bjob:joblist") ||
                path.equals("bjob:company") ||
                path.equals("bjob:publish");
    }

    @Override
    public void onOperate(String route, String params) {
        if(route.equals("bjob:joblist")){
            // The skip path is stored on the shared JobCache singleton before the Intent is sent,
            // so it is already in place when JobMainInterfaceActivity starts.
            JobCache.getInstance().mainAcitivtySkipPath = "management_job";
            Intent intent = new Intent();
            intent.setClass(JobMyCatMoneyGetActivity.this, JobMainInterfaceActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, if the main activity is already in the task, the
            // activities above it, this one included, are closed instead of a new copy being
            // stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if(route.equals("bjob:company")) {
            Intent intent = new Intent(this, JobCompanyDetailActivity.class);
            startActivity(intent);
            ZCMTrace.trace(pageInfo(), "bjob_hdmb_qwsqy_click");
        } else if (route.equals("bjob:publish")) {
            ZCMTrace.trace(pageInfo(), "bjob_hdmb_qfb_click");
            // No route reads the params argument. Publishing is handed to JobCheckPublishHelper,
            // which receives this activity and its page info.
            JobCheckPublishHelper helper = new JobCheckPublishHelper(this, pageInfo());
            helper.jobPublishLoadData();
        }
    }
}
