/*
 * Mirrors WebView client callbacks for URL loading, page start, page finish and load errors, plus
 * onPageFinishedResult, which takes a boolean doNextChain.
 */
package com.dortefen.client.framework.jump.webviews;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface IWebViewClient {
    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onPageFinishedResult(boolean doNextChain);
}
