/*
 * Default IWebJSEngine whose methods all do nothing. The two executors, onWebPageEvents and
 * shouldInterceptUrlLoading return false, and shouldInterceptRequest returns null, so a subclass
 * overrides only the hooks it handles.
 */
package com.dortefen.client.framework.jump.webviews.javascript;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.dortefen.client.framework.jump.webviews.IJSEngineCallback;

/**
 * js接收Native指令 后 进行响应/处理。
 *
 */
public abstract class WebJSEngineBase implements IWebJSEngine {

    /**
     * commond 接收Native接口
     */
    public boolean executeJSCmdStr(JSCmdReq jsCommond, IJSEngineCallback callback) {
        // Ignores the command, and the callback is never invoked here.
        return false;
    }

    public boolean executeJSGanjiStr(JSCmdReq jsCommond, IJSEngineCallback callback) {
        return false;
    }

    public boolean onWebPageEvents(int eventKey, String url, Object data) {
        return false;
    }

    public boolean shouldInterceptUrlLoading(String url, IJSEngineCallback callback) {
        return false;
    }

    /**
     * 默认不拦截网页资源请求
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        return null;
    }


}
