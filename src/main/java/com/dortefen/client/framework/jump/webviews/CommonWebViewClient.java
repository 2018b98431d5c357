/*
 * Base IWebViewClient whose callbacks do nothing, so subclasses override only the ones they need.
 */
package com.dortefen.client.framework.jump.webviews;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * IWebViewClient的直接默认实现类
 */
public abstract class CommonWebViewClient implements IWebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // nothing to deal
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // nothing to deal
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // nothing to deal
    }

    @Override
    public void onPageFinishedResult(boolean isSuccess) {
        // nothing to deal
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returns false for every URL, so the WebView loads it itself.
        return false;
    }
}
