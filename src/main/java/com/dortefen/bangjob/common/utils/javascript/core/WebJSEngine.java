package com.dortefen.bangjob.common.utils.javascript.core;

import android.app.Activity;

import com.dortefen.bangjob.common.utils.javascript.JavaScriptUtils;
import com.dortefen.bangjob.common.utils.javascript.OnOAuthListener;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.IJSEngineCallback;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdReq;
import com.dortefen.client.framework.jump.webviews.javascript.WebJSEngineBase;

/**
 * The app's main engine of its web pages: JS commands go to JavaScriptUtils (with the Activity's
 * {@code @JavaScriptMethod} handlers), and the app's own links in a page (bangjob:, bjob:, tel:...)
 * are routed by WebRoute instead of being loaded.
 */
public class WebJSEngine extends WebJSEngineBase {

    final Activity mCurAct;
    private final RichWebView mWebView;
    private final JavaScriptUtils mJsUtils;
    private OnOAuthListener mOnOAuthListener;

    public WebJSEngine(RichWebView webView, Activity activity) {
        this.mWebView = webView;
        this.mCurAct = activity;
        // JavaScriptUtils needs this engine, so it is built here in the constructor.
        // filterNativeMethod runs once, before any command can arrive.
        this.mJsUtils = new JavaScriptUtils(activity, webView, this);
        mJsUtils.filterNativeMethod();
    }

    public Activity getCurAct() {
        return mCurAct;
    }

    public RichWebView getWebView() {
        return mWebView;
    }

    public JavaScriptUtils getJsUtils() {
        return mJsUtils;
    }

    public void setOnOAuthResponse(OnOAuthListener listener) {
        this.mOnOAuthListener = listener;
    }

    public OnOAuthListener getOnOAuthResponse() {
        return mOnOAuthListener;
    }

    @Override
    public boolean executeJSCmdStr(JSCmdReq jsCommond, IJSEngineCallback callback) {
        // How the command is handled, and the answer returned, is left entirely to
        // JavaScriptUtils.
        return mJsUtils.dealJsCommand(jsCommond, callback);
    }

    @Override
    public boolean shouldInterceptUrlLoading(String url, IJSEngineCallback callback) {
        // The callback is not used; WebRoute alone decides whether the link is taken over instead
        // of loaded.
        return WebRoute.INSTANCE.onUrlInterceptRoute(this, url);
    }
}
