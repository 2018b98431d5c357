/*
 * Shows a web page inside its own activity. launch stores a URL in the intent, and onCreate looks
 * up the title bar, loading view, web view and retry layout before loading that URL. Each load is
 * posted to the UI thread and is replaced by the error layout when the network is down. The web
 * view reports back through the WebPageCallback methods, which switch between the page and the
 * error layout and copy the page title into the title bar. Back presses walk the web history
 * before closing the activity.
 */
package com.dortefen.loginsdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.task.TaskExecutor;
import com.dortefen.loginsdk.utils.NetworkUtil;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.loginsdk.webview.LoginWebView;
import com.dortefen.loginsdk.webview.LoginWebViewClient;
import com.dortefen.loginsdk.webview.bridge.WNBridgeWebView;

/**
 * 本地内嵌h5
 */
public class CommonWebActivity extends Activity implements LoginWebViewClient.WebPageCallback {
    private static final String TAG = "CommonWebActivity";

    /**
     * Intent extra key that launch writes the URL under and loadUrlFromIntent reads it back from.
     */
    public static final String URL_KEY = "CommonWebActivity_URL";

    protected TextView mTitleText;

    protected ImageButton mTitleLeftBtn;

    protected RequestLoadingView mLoadingView;

    protected LoginWebView mLoginWebView;

    private RelativeLayout mWebErrorLayout;

    /**
     * URL taken from the launching intent, kept so the retry button can reload the same page.
     */
    private String mUrl;

    Button mWebErrorBtn;

    /**
     * A null context or an empty URL makes this do nothing. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context, such as the application context, start the activity.
     */
    public static void launch(Context context, String url) {
        LOGGER.d(TAG, "startActivity: url" + url);
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A failure to start is only logged, so the caller gets no signal that the page did not
        // open.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LOGGER.d(TAG, "startActivity:", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because loadUrlFromIntent loads into the views it looks up.
        setContentView(R.layout.loginsdk_activity_common_web);
        initView();
        loadUrlFromIntent();
    }

    private void initView() {
        mTitleLeftBtn = (ImageButton)findViewById(R.id.title_left_btn);
        mTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        mLoadingView = (RequestLoadingView)findViewById(R.id.loginsdk_request_loading);
        mLoadingView.setOnButClickListener(null);
        mLoginWebView = (LoginWebView)findViewById(R.id.loginsdk_webview);
        mLoginWebView.setRequestLoadingView(mLoadingView);
        mTitleText = (TextView)findViewById(R.id.title);

        mWebErrorLayout = (RelativeLayout) findViewById(R.id.loginsdk_weberror);
        mWebErrorBtn = (Button)findViewById(R.id.loginsdk_wb_retry);
        mWebErrorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl(mUrl);
            }
        });

        mLoginWebView.requestFocus();
        mLoginWebView.setFocusableInTouchMode(true);
        mLoginWebView.setFocusable(true);
        // Registers this activity so the web view reports load results through dispatchError and
        // dispatchFinish.
        mLoginWebView.setWebCallback(this);
    }

    /**
     * With no intent or an empty URL there is nothing to show, so the activity closes at once.
     */
    private void loadUrlFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra(URL_KEY);
            if (!TextUtils.isEmpty(url)) {
                mUrl = url;
                loadUrl(url);
            } else {
                this.finish();
            }
        } else {
            this.finish();
        }
    }

    /**
     * 从html返回时执行
     */
    @Override
    public void onBackPressed() {
        // onBack returns true only after it has already called finish(), and super.onBackPressed
        // then runs as well.
        if(onBack()){
            super.onBackPressed();
        }
    }

    /**
     * 是否退出
     * @return true:退出,false:不退出
     */
    private boolean onBack(){
        // Example: after following two links, the first two back presses step through history and
        // the third closes the activity.
        if (mLoginWebView.canGoBack()) {
            mLoginWebView.goBack();
            return false;
        } else {
            this.finish();
            return true;
        }
    }

    /**
     * 加载指定网页
     * @param url
     */
    private void loadUrl(final String url) {
        // The load is posted to the UI thread and dropped if the activity is already finishing.
        // When offline, only the error layout is made visible, and the web view's visibility is
        // left unchanged.
        TaskExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (CommonWebActivity.this.isFinishing()) {
                    return;
                }
                if (NetworkUtil.isNetworkAvailable()) {
                    mLoginWebView.loadUrl(url);
                } else {
                    mWebErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void dispatchError() {
        if (CommonWebActivity.this.isFinishing()) {
            return;
        }
        // Only an offline state reveals the error layout here; other load failures are handled in
        // dispatchFinish.
        if (!NetworkUtil.isNetworkAvailable()) {
            mWebErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * WebView加载页面
     * @param error
     */
    @Override
    public void dispatchFinish(boolean error) {
        // Callbacks can arrive after finish(), and in that case the views are left alone.
        // Otherwise the page is shown only when the load reported no error and the network is up.
        // If either check fails, the error layout replaces the web view.
        if(CommonWebActivity.this.isFinishing()){
            return;
        }
        //显示错误提示
        if (!error && NetworkUtil.isNetworkAvailable()) {
            //没有错误
            if(mWebErrorLayout!=null){
                mWebErrorLayout.setVisibility(View.GONE);
            }
            if(mLoginWebView!=null){
                mLoginWebView.setVisibility(View.VISIBLE);
            }
        } else {
            //有错误
            if(mWebErrorLayout!=null){
                mWebErrorLayout.setVisibility(View.VISIBLE);
            }
            if(mLoginWebView!=null){
                mLoginWebView.setVisibility(View.GONE);
            }
        }
        // The title comes from the loaded page, so an empty page title keeps whatever text the
        // title bar already had.
        String title = null;
        if (mLoginWebView != null) {
            title = mLoginWebView.getTitle();
        }
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
    }

    private void setTitleText(String title) {
        mTitleText.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // File-chooser results come back here. When data is null, a null Uri is still passed so
        // the web view receives an answer; resultCode is not checked.
        if (requestCode == WNBridgeWebView.FILE_CHOOSER_REQUEST_CODE) {
            // 接收文件相应事件
            if (mLoginWebView != null) {
                Uri result = (data == null) ? null : data.getData();
                mLoginWebView.onFileChosen(result);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is detached from its parent before destroy() and the field is cleared, so
        // the null checks in later callbacks skip it.
        if (mLoginWebView != null) {
            ((ViewGroup) mLoginWebView.getParent()).removeView(mLoginWebView);
            mLoginWebView.destroy();
            mLoginWebView = null;
        }
    }
}
