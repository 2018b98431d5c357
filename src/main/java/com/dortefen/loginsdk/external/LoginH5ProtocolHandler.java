/*
 * Intercepts passport-scheme URLs or prompt messages coming from a WebView and runs them as native
 * calls. A URL goes through isPassportProtocol, then convertUrl2PromptParams, which uses the
 * authority as the function name and the decoded params as JSON, and then generatePromptParams.
 * handleJsBridge parses the resulting JSON into a WNBridgeRequest and, through TaskExecutor,
 * reflectively calls the same-named method on the WebViewJsBridge built in the constructor.
 * destroy nulls that bridge, after which incoming requests are dropped.
 */
package com.dortefen.loginsdk.external;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.dortefen.loginsdk.activity.IWebPageAction;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.report.ReportBuilder;
import com.dortefen.loginsdk.task.TaskExecutor;
import com.dortefen.loginsdk.webview.bridge.BridgeResponder;
import com.dortefen.loginsdk.webview.bridge.WNBridgeRequest;
import com.dortefen.loginsdk.webview.WebViewJsBridge;

import java.lang.reflect.Method;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于拦截协议，例如jsbridge/自定义协议
 * 使用方法：如果自定义的WebViewClient中，要重写shouldOverrideUrlLoading方法，shouldOverrideUrlLoading方法中第一个步骤就是调用LoginH5ProtocolHandler的handleHybridRequest。这样可以做一些通用处理。
 */
public class LoginH5ProtocolHandler {
    public static final String TAG = "LoginH5ProtocolHandler";
    private WebView mWebView;
    /**
     * Receives every reflective call; it is null after destroy.
     */
    private BridgeResponder mWNJsInterface;

    /**
     * 由于context无用了，所以建议调用LoginH5ProtocolHandler(WebView webView)
     */
    @Deprecated
    public LoginH5ProtocolHandler(Activity context, WebView webView) {
        // The Activity argument is ignored.
        this(webView);
    }

    public LoginH5ProtocolHandler(WebView webView) {
        mWebView =webView;
        mWNJsInterface = new WebViewJsBridge(mWebView);
    }

    /**
     *  H5调用native接口后，主要功能都需要些接口中完成
     */
    public void setWebPageAction(IWebPageAction webPageAction) {
        // After destroy the bridge is null, so a page action set then is silently lost.
        if (mWNJsInterface != null) {
            mWNJsInterface.setPageAction(webPageAction);
        }
    }

    /**
     * H5调用Native接口，接到消息后,必须调用这个接口.不推荐使用。请看handleHybridRequest(String url)
     *
     * @param requestMessage, 请求数据 , 协议数据方式如下：
     *                        passportnative://functionname?params={"cate": "1"}
     */
    @Deprecated
    public void onHybridRequestReceived(String requestMessage) {
        handleHybridRequest(requestMessage);
    }

    /**
     * H5调用Native接口，接到消息后,必须调用这个接口
     *
     * @return 是否已经处理
     */
    public boolean handleHybridRequest(String url) {
        LOGGER.d(TAG, "handleHybridRequest , url = " + url);
        if (isPassportProtocol(url)) {
            String requestMessage = convertUrl2PromptParams(url);
            if (!TextUtils.isEmpty(requestMessage)) {
                handleJsBridge(mWNJsInterface, requestMessage);
                return true;
            }
        }
        return false;
    }

    /**
     * 当WebChromeClient重写的onJsPrompt接收到Native拦截的消息时，再调用本接口处理。
     *
     * @return 是否已经处理
     */
    public boolean handleJsPromptHybridRequest(String requestMessage) {
        LOGGER.d(TAG, "handleJsPromptHybridRequest , message = " + requestMessage);
        if (!TextUtils.isEmpty(requestMessage)) {
            // The message must already be in bridge JSON form; no scheme check or conversion
            // happens, and true is returned even if parsing fails later.
            handleJsBridge(mWNJsInterface, requestMessage);
            return true;
        }
        return false;
    }


    public static boolean isPassportProtocol(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("passportnative://") || url.startsWith("passport://"));
    }

    public void destroy() {
        if (mWNJsInterface != null) {
            // Once this is null, handleJsBridge returns at its null check, but handleHybridRequest
            // still reports true for valid passport URLs.
            mWNJsInterface.onDestroy();
            mWNJsInterface = null;
        }
        if (mWebView != null) {
            mWebView = null;
        }
    }

    protected String convertUrl2PromptParams(String url) {
        try {
            if (isPassportProtocol(url)) {
                Uri uri = Uri.parse(url);
                String authorityMethod = uri.getAuthority();
                // Read from the raw string rather than from Uri query parsing, so text after a
                // later "&" is included in the JSON.
                String jsonParams = getJsonParamsByUrl(url);
                //去掉前面的"/"
                if (authorityMethod != null && authorityMethod.startsWith("/")) {
                    authorityMethod = authorityMethod.substring(1);
                }
                // A missing method gives null, which the caller treats as not handled.
                if (TextUtils.isEmpty(authorityMethod)) {
                    LOGGER.d(TAG, "interceptUrl - method is null , " + url);
                    return null;
                }
                String msg = generatePromptParams(authorityMethod, jsonParams);
                LOGGER.d(TAG, "interceptUrl-true , promptParams = " + msg);
                return msg;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.d(TAG, "interceptUrl-Exception");
        }
        LOGGER.d(TAG, "interceptUrl-false");
        return null;
    }

    /**
     * 生成 WebViewJsBridge 能够接受的数据
     *
     * @param authorityMethod 方法名
     * @param jsonParams      Json格式的参数
     */
    private String generatePromptParams(String authorityMethod, String jsonParams) {
        try {
            JSONObject promptParams = new JSONObject();
            promptParams.put("reqFunction", authorityMethod);
            // With no params, the request carries only reqFunction.
            if (!TextUtils.isEmpty(jsonParams)) {
                JSONObject reqParams = new JSONObject(jsonParams);
                if (reqParams.has("jscallback")) {
                    // Renames the lowercase key "jscallback" to "jsCallback" for the bridge. The
                    // original params stay nested under reqParams as well.
                    promptParams.put("jsCallback", reqParams.optString("jscallback"));
                }

                if (reqParams.has("tranParams")) {
                    promptParams.put("tranParams", reqParams.optString("tranParams"));
                }

                promptParams.put("reqParams", reqParams);
            }
            return promptParams.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 截取params参数
     */
    private String getJsonParamsByUrl(String url) {
        try {
            // Only the first "params=" counts, and everything after it up to the end of the URL is
            // taken.
            int idx = url.indexOf("params=");
            if (idx != -1) {
                String sumstr = url.substring(idx + "params=".length());
                // Turns "+" into a space and decodes %XX escapes. An invalid escape throws, which
                // is caught here, and null is returned.
                return URLDecoder.decode(sumstr, "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取js传来的方法名和参数
     * 执行对应的方法
     * 执行结果回传给js
     */
    private void handleJsBridge(final BridgeResponder bridgeResponder, String jsStr) {
        // A finished bridge drops the request without replying.
        if (TextUtils.isEmpty(jsStr) || bridgeResponder == null || bridgeResponder.isFinish()) {
            return;
        }

        final WNBridgeRequest request = WNBridgeRequest.json2JsRequest(jsStr);
        // An unparseable message cannot be answered, because there is no request to send an error
        // back to.
        if (request == null) {
            return;
        }

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LOGGER.d(TAG, "invoke native method :" + request.toString());
                    // Finds only public methods, inherited ones included, whose single parameter
                    // is a WNBridgeRequest and whose name equals the request function.
                    Method method = bridgeResponder.getClass().getMethod(request.getRequestFunction(), WNBridgeRequest.class);
                    method.invoke(bridgeResponder, request);

                    // A report event is sent for each successful call except the support probe
                    // "isSupportJsHybrid".
                    if (!"isSupportJsHybrid".equals(request.getRequestFunction())) {
                        ReportBuilder.create(10209L).
                                withParam("nativeFun", request.getRequestFunction()).
                                report();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LOGGER.d(TAG, "invoke native method exception", e);
                    // Every failure here gets code -1 and the same not-found text. That includes a
                    // missing method, a failed report, and an exception thrown inside an existing
                    // method, which reaches here wrapped by invoke.
                    bridgeResponder.sendError(request, -1, "request error：" + request.getRequestFunction() + " 方法未找到");
                }
            }
        });
    }
}
