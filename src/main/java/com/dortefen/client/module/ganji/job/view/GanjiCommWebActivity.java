/*
 * Hosts a web page in a RichWebView. onCreate reads the title, the URL and two flags from intent
 * extras, syncs the auth cookie, then loads the URL through ppuLoadUrl or plain loadUrl. A back
 * press goes first to a BACK_EVENT handler registered by the page, then to the web history, and
 * only then closes the screen. Every finish sets SET_BOUTIQUE_RESULT_CODE as the result, and the
 * static starters pack the extras this screen reads.
 */
package com.dortefen.client.module.ganji.job.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.RichWebViewChangePageSimpleImpl;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdResp;
import com.dortefen.client.module.ganji.job.R;
import com.dortefen.client.module.ganji.job.utils.GanjiFunctionalUtils;

@Route(path = "/ganjijob/common_web_activity")
public class GanjiCommWebActivity extends RxActivity {

    /**
     * finish sends this code on every exit, so a caller that started the screen for a result sees
     * it instead of RESULT_OK or RESULT_CANCELED.
     */
    public static final int SET_BOUTIQUE_RESULT_CODE = 12001;
    private static final boolean DEFAULT_ISPPU_VALUE = false;
    private static final boolean DEFAULT_HIDE_TITLE_VALUE = false;

    private String title;
    private String url;
    private boolean isPpu;
    private boolean hideTitle;
    private RichWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ganji_comm_web);
        Intent intent = getIntent();
        // These extra keys must match the ones the static starters write.
        title = intent.getStringExtra("param_string_title");
        url = intent.getStringExtra("param_string_url");
        isPpu = intent.getBooleanExtra("param_boolean_isppu", DEFAULT_ISPPU_VALUE);
        hideTitle = intent.getBooleanExtra("param_hide_title",DEFAULT_HIDE_TITLE_VALUE);
        IMHeadBar headBar = (IMHeadBar) findViewById(R.id.headBar);
        headBar.setTitle(title);
        if (hideTitle) {
            headBar.setVisibility(View.GONE);
        }
        headBar.setOnBackClickListener(new IMHeadBar.IOnBackClickListener() {
            @Override
            public void onBackClick(View button) {
                onBackPressed();
            }
        });
        mWebView = (RichWebView)findViewById(R.id.webView);
        mWebView.init(this);
        WebSettings settings = mWebView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);
        }

        //同步cookies值
        GanjiFunctionalUtils.synCookies();
        // With a null or empty URL the screen stays open with an empty web view, and page changes
        // are never wired to the header.
        if(TextUtils.isEmpty(url)){
            Logger.e("参数url传递错误");
            return;
        }
        // Lets page changes inside the web view update the header.
        mWebView.setChangePageInfoInterface(new RichWebViewChangePageSimpleImpl(headBar));

        if (isPpu){
            mWebView.ppuLoadUrl(url);
        }else{
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a page that registered BACK_EVENT receives the command and the screen stays
        // open. Without one, a web view with history goes back one page, and only at the first
        // page does the activity close.
        String backEvent = mWebView.obtainEventCallBack("BACK_EVENT");
        if (!TextUtils.isEmpty(backEvent)) {
            mWebView.sendCmdToJs(new JSCmdResp(backEvent, "BACK_EVENT"));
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
        if (mWebView != null) {
            // The view is detached from its parent before destroy, so the layout no longer holds
            // it while it is torn down.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Set just before the base finish, so it replaces any result set earlier.
        setResult(SET_BOUTIQUE_RESULT_CODE);
        super.finish();
    }

    /**
     * 跳转到通用Web界面的Activity对象的工厂方法
     */
    public static void startCommonWebActivity(Activity activity,String title,String url,boolean isPpu,boolean hideTitle,int requestCode) {
        // A null activity starts nothing. The convenience overloads pass requestCode -1, and
        // Android returns no result for a negative request code.
        if (activity != null) {
            Intent intent = new Intent(activity,GanjiCommWebActivity.class);
            intent.putExtra("param_string_title", title);
            intent.putExtra("param_string_url", url);
            intent.putExtra("param_boolean_isppu", isPpu);
            intent.putExtra("param_hide_title", hideTitle);
            activity.startActivityForResult(intent,requestCode);
        }
    }

    public static void startCommonWebActivity(Activity activity,String title,String url) {
        startCommonWebActivity(activity,title,url,DEFAULT_ISPPU_VALUE,DEFAULT_HIDE_TITLE_VALUE, -1);
    }

    public static void startCommonWebActivity(Activity activity,String title,String url,boolean isPpu) {
        startCommonWebActivity(activity,title,url,isPpu,DEFAULT_HIDE_TITLE_VALUE, -1);
    }

    public static void startHideTitleWebActivity(Activity activity,String title,String url,boolean hideTitle) {
        startCommonWebActivity(activity,title,url,DEFAULT_ISPPU_VALUE,hideTitle, -1);
    }

    public static void startCommonWebActivityContext(Context context,String title,String url,boolean isPpu) {
        // Launches with startActivity, so no result code reaches the caller; a null context starts
        // nothing.
        if (context != null) {
            Intent intent = new Intent(context,GanjiCommWebActivity.class);
            intent.putExtra("param_string_title", title);
            intent.putExtra("param_string_url", url);
            intent.putExtra("param_boolean_isppu", -1);
            intent.putExtra("param_hide_title", isPpu);
            context.startActivity(intent);
        }
    }

}
