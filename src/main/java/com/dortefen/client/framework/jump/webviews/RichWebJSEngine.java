/*
 * Sends web-page requests through a chain of JS engines in a fixed priority: the module engines in
 * mModels first, then the main engine mDef, then mBaseHandler. In each dispatch method the first
 * engine that returns true, or a non-null response, wins, and later engines are not consulted. The
 * chain is built once in the constructor from Docker, and addJSEngine can push more engines onto
 * its front later. The class also prepares URLs and cookies: formatUrl tags non-javascript URLs
 * with the app version, and setCookies writes the standard cookies through CookieUtils before
 * adding the common and caller-supplied ones.
 */
package com.dortefen.client.framework.jump.webviews;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.webviews.javascript.IWebJSEngine;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdReq;
import com.dortefen.client.framework.jump.webviews.javascript.WebJSEngineBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RichWebJSEngine implements IWebJSEngine {

    /**
     * 共同的引擎业务处理类
     */
    private final List<WebJSEngineBase> mModels = new ArrayList<>();
    /**
     * 应用内部的,defined最后添加
     */
    private final WebJSEngineBase mDef;
    /**
     * 通用引擎处理基类
     */
    private final BaseRichWebJSEngineHandler mBaseHandler;
    /**
     * webView 的对象
     */
    private RichWebView mWebView;
    /**
     * Activity 的对象
     */
    private Activity mCurAct;

    @SuppressWarnings("unchecked")
    RichWebJSEngine(RichWebView webView, Activity act) {
        mWebView = webView;
        mCurAct = act;
        IWebJSEngineBuilder mainBuilder = Docker.getGlobalVisitor() != null ? Docker.getGlobalVisitor() : Docker.getDefMainEngine();
        mDef = mainBuilder == null ? null : mainBuilder.buildWebJSEngine(webView, act);

        Set<IWebJSEngineBuilder> engineBuilders = Docker.getModuleGlobalManager().getModuleJsEngineBuilders();
        if (engineBuilders != null) {
            for (IWebJSEngineBuilder builder : engineBuilders) {
                mModels.add(builder.buildWebJSEngine(webView, act));
            }
        }
        mBaseHandler = new BaseRichWebJSEngineHandler(webView, act);
    }

    /**
     * 新增一个引擎， 引擎的添加顺序是LIFO，意思是后添加的将会最先执行.单个业务模块的引擎
     */
    public void addJSEngine(WebJSEngineBase model) {
        if (model == null) {
            return;
        }
        // Inserting at index 0 makes the newest engine run first. For example, adding A and then B
        // gives the order B, A, then the engines added by the constructor.
        mModels.add(0, model);
    }

    @Override
    public boolean shouldInterceptUrlLoading(String url, IJSEngineCallback callback) {
        for (WebJSEngineBase engine : mModels) {
            // The loop stops at the first module engine that accepts the URL.
            if (engine.shouldInterceptUrlLoading(url, callback)) {
                return true;
            }
        }
        boolean resp = false;
        if (mDef != null) {
            resp = mDef.shouldInterceptUrlLoading(url, callback);
        }
        // The base handler is tried only when mDef is absent or returned false.
        if (!resp) {
            resp = mBaseHandler.shouldInterceptUrlLoading(url, callback);
        }
        return resp;
    }

    @Override
    public boolean executeJSCmdStr(JSCmdReq req, IJSEngineCallback callback) {
        // This uses the same priority order and short-circuit as shouldInterceptUrlLoading.
        for (WebJSEngineBase engine : mModels) {
            if (engine.executeJSCmdStr(req, callback)) {
                return true;
            }
        }
        boolean resp = false;
        if (mDef != null) {
            resp = mDef.executeJSCmdStr(req, callback);
        }
        if (!resp) {
            resp = mBaseHandler.executeJSCmdStr(req, callback);
        }
        return resp;
    }

    @Override
    public boolean executeJSGanjiStr(JSCmdReq req, IJSEngineCallback callback) {
        // This uses the same priority order and short-circuit as shouldInterceptUrlLoading.
        for (WebJSEngineBase engine : mModels) {
            if (engine.executeJSGanjiStr(req, callback)) {
                return true;
            }
        }
        boolean resp = false;
        if (mDef != null) {
            resp = mDef.executeJSGanjiStr(req, callback);
        }
        if (!resp) {
            resp = mBaseHandler.executeJSGanjiStr(req, callback);
        }
        return resp;
    }

    public String formatUrl(String url) {
        if (isJavaScript(url)) {
            return url;
        }
        if (url.indexOf("?") == -1) {
            url = url + "?bangbangMAppVersion=" + AndroidUtil.getAppVersionName(mCurAct);
        } else {
            url = url + "&bangbangMAppVersion=" + AndroidUtil.getVersionName(mCurAct);
        }
        return url;
    }

    private static boolean isJavaScript(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The check is a case-sensitive comparison of the first 11 characters, so
        // "JavaScript:alert(1)" is not treated as a script URL.
        int length = "javascript:".length();// 11
        if (url.length() < length) {
            return false;
        }
        String subString = url.substring(0, length);
        if ("javascript:".equals(subString)) {
            return true;
        }
        return false;
    }

    /**
     * Sets three cookies on the host parsed from url, without domain or path attributes. Any
     * exception during parsing or while setting the cookies is printed and ignored, so a failure
     * here does not stop setCookies.
     */
    private void addCommCookies(String url, CookieManager cookieManager) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            cookieManager.setCookie(host, "appVersionName=" + AndroidUtil.getVersionName(Docker.getGlobalContext()));
            cookieManager.setCookie(host, "appVersionCode=" + AndroidUtil.getVersionCode(Docker.getGlobalContext()));
            cookieManager.setCookie(host, "zcmClient=android");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置Cookie
     */
    public void setCookies(String url, Map<String, String> cookies) {
        //同步登录信息
        CookieManager cookieManager = CookieUtils.synCookies();
        // synCookies runs before any argument is checked, so the standard cookies are written even
        // when url is empty or cookies is null.
        if (cookieManager == null) {
            return;
        }

        // 添加公共的 Cookies 信息
        addCommCookies(url, cookieManager);

        // Each map key is passed to setCookie as the URL, and each value is cookie text; entries
        // with an empty key or value are skipped. A value holding ";" is split and each non-empty
        // piece is set on its own, so "a=1;b=2" for key "jobsite.example" becomes two calls, one
        // with "a=1" and one with "b=2".
        if (cookies == null || cookies.isEmpty()) {
            return;
        }
        Set<Map.Entry<String, String>> entrySet = cookies.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String name = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                if (value.contains(";")) {
                    String[] subValues = value.split(";");
                    for (String subValue : subValues) {
                        if (!TextUtils.isEmpty(subValue)) {
                            cookieManager.setCookie(name, subValue);
                        }
                    }
                } else {
                    cookieManager.setCookie(name, value);
                }
            }
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse resp;
        // The first module engine to return a non-null response wins. A null from mDef, or a
        // missing mDef, falls through to the base handler.
        for (WebJSEngineBase engine : mModels) {
            resp = engine.shouldInterceptRequest(view, url);
            if (resp != null) {
                return resp;
            }
        }
        if (mDef != null) {
            resp = mDef.shouldInterceptRequest(view, url);
        } else {
            resp = null;
        }
        if (resp == null) {
            resp = mBaseHandler.shouldInterceptRequest(view, url);
        }
        return resp;
    }

    @Override
    public boolean onWebPageEvents(int eventType, String url, Object extData) {
        // The page event goes through the same priority order and stops at the first engine that
        // returns true.
        for (WebJSEngineBase engine : mModels) {
            if (engine.onWebPageEvents(eventType, url, extData)) {
                return true;
            }
        }
        boolean resp = false;
        if (mDef != null) {
            resp = mDef.onWebPageEvents(eventType, url, extData);
        }
        if (!resp) {
            resp = mBaseHandler.onWebPageEvents(eventType, url, extData);
        }
        return resp;
    }
}
