/*
 * Shows a web page in a RichWebView under a head bar. The launch helpers put the title, the URL, a
 * flag choosing ppuLoadUrl over loadUrl, and a hide-title flag into the intent, and initParam
 * reads them back in onCreate. Both the head bar back button and the system back key go through
 * onBackPressed. It first hands the event to the page script, then to web history, and only then
 * closes the screen. finish always sets result code 12001.
 */
package com.dortefen.bangjob.ganji.common.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.common.utils.GanjiFunctionalUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.RichWebViewChangePageSimpleImpl;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdResp;

public class GanjiCommWebActivity extends RxActivity {

    /**
     * These keys are shared between the launch helpers and initParam.
     */
    public static final String PARAM_STRING_TITLE = "GanjiCommWebActivity.param_string_title";
    public static final String PARAM_STRING_URL = "GanjiCommWebActivity.param_string_url";
    public static final String PARAM_BOOLEAN_ISPPU = "GanjiCommWebActivity.param_boolean_isppu";
    public static final String PARAM_HIDE_TITLE = "GanjiCommWebActivity.param_hide_title";

    private static final boolean DEFAULT_HIDE_TITLE_VALUE = false;
    private static final boolean DEFAULT_ISPPU_VALUE = false;

    private String title;
    private String url;
    private boolean isPpu;
    private boolean hideTitle;

    private RichWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ganji_comm_web);
        // Must run before the head bar is configured, because the title and the hide flag come
        // from the intent.
        initParam();
        final IMHeadBar headbar = (IMHeadBar) findViewById(R.id.headBar);
        headbar.setTitle(title);
        if (hideTitle) {
            headbar.setVisibility(View.GONE);
        }
        headbar.setOnBackClickListener(new IMHeadBar.IOnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                onBackPressed();
            }
        });

        mWebView = (RichWebView) findViewById(R.id.webView);
        mWebView.init(this);
        WebSettings settings = mWebView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);
        }
        GanjiFunctionalUtils.synCookies();
        mWebView.setChangePageInfoInterface(new RichWebViewChangePageSimpleImpl(headbar));
        // The ppu flag only decides which load method of RichWebView receives the URL.
        if (isPpu) {
            mWebView.ppuLoadUrl(url);
        } else {
            mWebView.loadUrl(url);
        }
    }

    private void initParam() {
        Intent intent = getIntent();
        title = intent.getStringExtra(PARAM_STRING_TITLE);
        url = intent.getStringExtra(PARAM_STRING_URL);
        isPpu = intent.getBooleanExtra(PARAM_BOOLEAN_ISPPU, DEFAULT_ISPPU_VALUE);
        hideTitle = intent.getBooleanExtra(PARAM_HIDE_TITLE, DEFAULT_HIDE_TITLE_VALUE);
    }

    @Override
    public void onBackPressed() {
        // If the page has registered a BACK_EVENT callback, the back press is sent to the page as
        // a JS command and nothing else happens. Otherwise the web history is popped, and only
        // when it is empty does the activity close.
        String js = mWebView.obtainEventCallBack("BACK_EVENT");
        if (!TextUtils.isEmpty(js)) {
            JSCmdResp jsCmdResp = new JSCmdResp(js, "BACK_EVENT");
            mWebView.sendCmdToJs(jsCmdResp);
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The view is detached from its parent before destroy is called on it.
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (null != parent) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
        }
        super.onDestroy();

    }

    @Override
    public void finish() {
        // Every close, including plain back, reports this code, overriding any result set earlier.
        setResult(SET_BOUTIQUE_RESULT_CODE);
        super.finish();
    }

    public static final int SET_BOUTIQUE_RESULT_CODE = 12001;

    /**
     * A null context returns silently. The overloads below pass request code -1, and Android
     * delivers no result for a negative request code.
     */
    public static void startCommonWebActivity(Activity context, String title, String url, boolean isPpu, boolean hideTitle, int requestCode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GanjiCommWebActivity.class);
        intent.putExtra(PARAM_STRING_TITLE, title);
        intent.putExtra(PARAM_STRING_URL, url);
        intent.putExtra(PARAM_BOOLEAN_ISPPU, isPpu);
        intent.putExtra(PARAM_HIDE_TITLE, hideTitle);
        context.startActivityForResult(intent, requestCode);
    }

    //    不是ppu请求，并且不隐藏标题
    public static void startCommonWebActivity(Activity context, String title, String url) {
        startCommonWebActivity(context, title, url, DEFAULT_ISPPU_VALUE, DEFAULT_HIDE_TITLE_VALUE, -1);
    }

    //    不隐藏标题
    public static void startCommonWebActivity(Activity context, String title, String url, boolean isPpu) {
        startCommonWebActivity(context, title, url, isPpu, DEFAULT_HIDE_TITLE_VALUE, -1);
    }

    // 隐藏标题
    public static void startHideTitleWebActivity(Activity context, String title, String url, boolean hideTitle) {
        startCommonWebActivity(context, title, url, false, hideTitle, -1);
    }

    //    不是ppu请求 context
    public static void startCommonWebActivityContext(Context context, String title, String url, boolean hideTitle) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GanjiCommWebActivity.class);
        intent.putExtra(PARAM_STRING_TITLE, title);
        intent.putExtra(PARAM_STRING_URL, url);
        intent.putExtra(PARAM_BOOLEAN_ISPPU, -1);
        intent.putExtra(PARAM_HIDE_TITLE, hideTitle);
        context.startActivity(intent);
    }
}
