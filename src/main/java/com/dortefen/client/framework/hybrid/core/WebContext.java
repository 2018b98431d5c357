package com.dortefen.client.framework.hybrid.core;

import android.app.Activity;
import android.content.Context;

import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdResp;

/**
 * Where a page command came from: the screen, its web view, and the session that the answer
 * goes back to.
 */
public class WebContext {

    private final Activity activity;
    private final RichWebView webView;
    private final String sessionId;

    public WebContext(Activity activity, RichWebView webView, String sessionId) {
        this.activity = activity;
        this.webView = webView;
        this.sessionId = sessionId;
    }

    /**
     * The same object as getActivity, as a Context; null when the activity is null.
     */
    public Context getContext() {
        return activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public RichWebView getWebView() {
        return webView;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Answers the page's command with result.
     */
    public void callbackWeb(String result) {
        // Without a web view the answer is dropped. sessionId ties the reply to the page's call.
        if (webView != null) {
            webView.sendCmdToJs(new JSCmdResp(sessionId, result));
        }
    }
}
