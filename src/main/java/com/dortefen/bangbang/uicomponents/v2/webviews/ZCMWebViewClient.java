package com.dortefen.bangbang.uicomponents.v2.webviews;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of the app's web pages: links open in the same WebView, and a page with a
 * certificate error is not shown.
 */
public class ZCMWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // False lets the WebView load the link itself.
        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load, so the page is not shown.
        handler.cancel();
    }
}
