package com.dortefen.bangbang.uicomponents.v2.webviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.dortefen.bangbang.uicomponents.IMProgressBar;

/**
 * A WebView with a thin progress line along its top, which a ProgressWebChromeClient moves while
 * a page loads.
 */
public class ZCMProgressWebView extends FrameLayout {

    protected IMProgressBar progressbar;
    private final WebView mWebView;

    public ZCMProgressWebView(Context context) {
        this(context, null);
    }

    public ZCMProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZCMProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebView = new WebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressbar = new IMProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Matches the 0 to 100 progress a WebChromeClient reports.
        progressbar.setMax(100);
        progressbar.setVisibility(GONE);
        // Added after the WebView so it draws over its top edge; height is 2 dp truncated, 3 px at
        // density 1.5.
        addView(progressbar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (2 * getResources().getDisplayMetrics().density), Gravity.TOP));
    }

    /**
     * Gives the inner WebView for anything this wrapper does not pass on.
     */
    public WebView getOrignalWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void reload() {
        mWebView.reload();
    }

    public void setWebViewClient(WebViewClient client) {
        mWebView.setWebViewClient(client);
    }

    public WebSettings getSettings() {
        return mWebView.getSettings();
    }

    /**
     * Methods of the object become callable from the page's scripts under name; the annotation
     * only silences lint.
     */
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }
}
