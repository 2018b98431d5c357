/*
 * Contract for a handler of commands sent from web page script. Two executors take a parsed
 * JSCmdReq and a callback. One hook receives page-lifecycle events keyed by the constants below,
 * and two hooks may take over URL navigation or resource loading.
 */
package com.dortefen.client.framework.jump.webviews.javascript;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.dortefen.client.framework.jump.webviews.IJSEngineCallback;

/**
 * web页面JS指令解析和响应
 */
public interface IWebJSEngine {
    //页面加载开始事件
    public static final int EVENT_KEY_PAGE_START = 0;
    //页面加载完成事件
    public static final int EVENT_KEY_PAGE_LOAD_FINISHED = 1;
    //页面网络请求出错
    public static final int EVENT_KEY_PAGE_LOAD_ERROR = 2;

    public static final String BACK_EVENT = "BACK_EVENT";

    public boolean executeJSCmdStr(JSCmdReq jsCommond, IJSEngineCallback callback);

    public boolean executeJSGanjiStr(JSCmdReq jsCommond, IJSEngineCallback callback);

    /**
     * eventKey is one of the EVENT_KEY_ constants, and url and data go with that event.
     */
    public boolean onWebPageEvents(int eventKey, String url, Object data);

    boolean shouldInterceptUrlLoading(String url, IJSEngineCallback callback);

    /**
     * 拦截网页资源请求，返回null表示不拦截
     */
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url);

}
