/*
 * Shows a titled web page whose address and head bar title come from the launching Intent, with
 * the signed-in user's uid added as a query parameter. onCreate reads both extras, wires the head
 * bar and the error layout, and loads the page into a RichWebView. onResume loads the same URL
 * again, so the page is fetched afresh each time the activity comes back to the foreground. Back,
 * from either the head bar or the device key, first steps back through the web history and closes
 * the activity only when no earlier page is left.
 */
package com.dortefen.bangjob.job.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.user.User;

/**
 * 简历点，开能点,等 W3界面
 *
 */
public class JobMyCatMoneyCommonActivity extends BaseActivity implements IMHeadBar.IOnBackClickListener, View.OnClickListener {
    /**
     * Intent extra keys that onCreate reads; the caller puts the base page URL and the head bar
     * title under them.
     */
    public static final String KEY_FOR_URL = "mycatmoney_url";
    public static final String KEY_FOR_TITLE = "mycatmoney_title";
    private String mUrl = "";
    private String mTitle = "";
    private RichWebView mLoadSharePageWebview;
    private IMLinearLayout mErrorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kzpay_web);
        IMHeadBar headBar = (IMHeadBar) findViewById(R.id.job_kzpay_web_headbar);
        mUrl = getIntent().getStringExtra(KEY_FOR_URL);
        // Adds the uid as the first query parameter, so the URL extra is expected to carry no
        // query string of its own; for example, a base of ".../points" with uid 12 gives
        // ".../points?uid=12".
        mUrl = mUrl + "?uid=" + User.getInstance().getUid();
        mTitle = getIntent().getStringExtra(KEY_FOR_TITLE);
        headBar.setTitle(mTitle);
        mErrorLayout = (IMLinearLayout) findViewById(R.id.job_web_error_layout);
        mErrorLayout.setOnClickListener(this);
        if (StringUtils.isNullOrEmpty(mUrl)) {
            return;
        }
        mLoadSharePageWebview = (RichWebView) findViewById(R.id.job_kzpay_web_webview);
        mLoadSharePageWebview.init(this);
        mLoadSharePageWebview.setRichWebErrorLayout(mErrorLayout);
        mLoadSharePageWebview.loadUrl(mUrl);
        // The back listener is registered only after a page load is set up, so it is not set when
        // onCreate returns early above.
        headBar.setOnBackClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mLoadSharePageWebview != null)
            mLoadSharePageWebview.loadUrl(mUrl);
    }

    @Override
    public void onDestroy() {
        // The web view is removed from its parent before super.onDestroy runs the base class
        // teardown.
        if(mLoadSharePageWebview != null){
            ViewGroup parent = (ViewGroup) mLoadSharePageWebview.getParent();
            if(parent != null)
                parent.removeView(mLoadSharePageWebview);
        }
        super.onDestroy();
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
     * Both back paths share this method, so the head bar button and the device key behave the same
     * way.
     */
    private void goBack(){
        if(mLoadSharePageWebview.getOrignalWebView().canGoBack()){
            mLoadSharePageWebview.getOrignalWebView().goBack();
        } else
        finish();
    }

}
