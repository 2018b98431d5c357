/*
 * A WebView set up with JavaScript enabled, UTF-8 as the default text encoding and a
 * DUWebChromeClient for console output. An inner client logs navigation, notifies an optional
 * page-finished listener and keeps ordinary links inside the view. Every constructor runs init(),
 * so the setup is the same whether the view is created in code or inflated from XML.
 */
package com.dortefen.job.dynamicupdate.jsengine.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.job.dynamicupdate.crash.JsCrashListener;

public class DUWebView extends WebView {

    private static final String TAG = "DUWebView";
    private WebChromeClient mWebChromeClient;
    private WebViewClient mWebViewClient;
    /**
     * Optional and read on each page finish, so it can be set or replaced at any time.
     */
    private IOnPageFinishedListener pageFinishedListener;
    /**
     * Handed to the chrome client in init(), so only the value it holds at that moment is used.
     */
    JsCrashListener crashListener;

    public DUWebView(Context context) {
        super(context);
        init();
    }

    public DUWebView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public DUWebView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    private void init() {
        mWebChromeClient = new DUWebChromeClient(crashListener);
        mWebViewClient = new IMWebViewClient();
        final WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        this.setWebChromeClient(mWebChromeClient);
        this.setWebViewClient(mWebViewClient);
        LogProxy.d(TAG, "init imwebview....");
    }


    @Override
    public void loadUrl(String url) {
        WebSettings webSettings = getSettings();
        String oldUserAgentString = webSettings.getUserAgentString();
        webSettings.setUserAgentString(oldUserAgentString );
        super.loadUrl(url);
    }

    public void setOnPageFinishedListener(IOnPageFinishedListener listener) {
        this.pageFinishedListener = listener;
    }

    public interface IOnPageFinishedListener {
        void onPageFinished(WebView view, String url);
    }


    private class IMWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after the default handling, so the listener sees the page once it has finished.
            if (pageFinishedListener != null)
                pageFinishedListener.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogProxy.d(TAG, "onPageStarted:" + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogProxy.d(TAG, "shouldOverrideUrlLoading:" + url);
            // mailto:, geo: and tel: links open through an ACTION_VIEW intent handled by another
            // app. Every other URL loads in this same view. Returning true tells WebView the load
            // was handled here.
            if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                if (getContext() != null)
                    getContext().startActivity(intent);
            } else {
                // Goes through the overridden loadUrl, so the page stays in this view and no
                // browser is opened.
                view.loadUrl(url);
            }
            return true;
        }
    }
}
