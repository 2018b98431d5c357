/*
 * Builds JSON results for bridge requests that come from the page and delivers them by running the
 * request's named JavaScript callback in the WebView. sendError and sendResponseWithData assemble
 * a code/msg (and data) object and pass it to sendResponse. sendResponse moves onto the main
 * thread, adds the common fields in appendCommonParams and then calls invokeJsCallback. The held
 * WebView is the shared state: getActivity, isFinish and invokeJsCallback all read it, and once
 * onDestroy clears it every later response is dropped. Subclasses supply the handlers and may set
 * biometricVerifying so that teardown also cancels a running biometric check.
 */
package com.dortefen.loginsdk.webview.bridge;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.dortefen.loginsdk.activity.IWebPageAction;
import com.dortefen.loginsdk.biometric.BiometricPresenter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.task.TaskExecutor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Webview 响应的基类
 */
public abstract class BridgeResponder {
    public static final int SUCCESS_CODE = 0;
    public static final int ERROR_CODE = -1;

    /**
     * Cleared by onDestroy; a null value makes isFinish return true, which turns sendResponse into
     * a no-op.
     */
    private WebView mWebView;
    /**
     * The first slot takes the page's callback name and the second the JSON result, e.g. "cb" and
     * {"code":0} give javascript:cb({"code":0});.
     */
    private static final String callbackScriptFormat = "javascript:%s(%s);";

    protected IWebPageAction pageAction;

    /**
     * Read only in onDestroy, where true makes teardown cancel the biometric check and remove its
     * tasks.
     */
    protected boolean biometricVerifying = false;

    public BridgeResponder(WebView webView) {
        this.mWebView = webView;
    }

    public void setPageAction(IWebPageAction pageAction) {
        this.pageAction = pageAction;
    }

    /**
     * 返回错误的结果，错误码错误消息结构
     */
    public void sendError(WNBridgeRequest request, int errorCode, String errorMsg) {
        try {
            JSONObject respJson = new JSONObject();
            respJson.put("code", errorCode);
            respJson.put("msg", errorMsg);
            sendResponse(request, respJson.toString());
        } catch (Exception e) {
            LOGGER.d(WNBridgeWebView.TAG, "callBackH5 exception", e);
        }

    }

    /**
     * 返回 bridge 方法的的结果，用于对接的 js 函数
     */
    public void sendResponse(final WNBridgeRequest request, final String resultJson) {
        // Responses for a finished page or a missing request are dropped silently.
        if (isFinish() || request == null) {
            return;
        }

        // WebView calls must happen on the main thread, so responses from background callbacks are
        // posted there first.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invokeJsCallback(request, appendCommonParams(request, resultJson));
        } else {
            TaskExecutor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    invokeJsCallback(request, appendCommonParams(request, resultJson));
                }
            });
        }
    }

    public void sendResponseWithData(WNBridgeRequest request, int code, String msg, JSONObject data) {
        JSONObject respObj = new JSONObject();
        try {
            respObj.put("code", code);
            // A null data drops the "data" key, because org.json's put removes a key when the
            // value is null.
            respObj.put("data", data);
            respObj.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
            LOGGER.d(WNBridgeWebView.TAG, "callBackH5 exception", e);
        }

        sendResponse(request, respObj.toString());
    }

    private String appendCommonParams(final WNBridgeRequest request, String resultJson) {
        try {
            JSONObject respJson = null;
            // An empty or literal "null" result becomes an empty object, so the page still
            // receives the common fields.
            if (TextUtils.isEmpty(resultJson) || "null".equalsIgnoreCase(resultJson)) {
                respJson = new JSONObject();
            } else {
                respJson = new JSONObject(resultJson);
            }
            // Every response carries a fixed version field, and tranParams is echoed back only
            // when the request supplied it; e.g. {"code":0} with tranParams "t" becomes
            // {"code":0,"version":...,"tranParams":"t"}.
            respJson.put("version", "2.4.3.1");
            if (!TextUtils.isEmpty(request.tranParams)) {
                respJson.put("tranParams", request.tranParams);
            }
            return respJson.toString();
        } catch (Exception e) {
            LOGGER.d(WNBridgeWebView.TAG, "addOtherParams2RespJson Exception ", e);
            // Text that is not a JSON object, such as an array or plain text, is sent on unchanged
            // and without the common fields.
            return resultJson;
        }
    }


    private void invokeJsCallback(WNBridgeRequest request, String resultJson) {
        // Without a callback name the page asked for no reply, so no script is run.
        if (request != null && getWebView() != null
                && !TextUtils.isEmpty(request.callbackName)) {
            try {
                String execJs = String.format(callbackScriptFormat, request.callbackName, resultJson);
                LOGGER.d("LoginH5ProtocolHandler", "execute callback h5 js : " + execJs);
                // KITKAT 以上才使用 evaluateJavascript
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getWebView().evaluateJavascript(execJs, null);
                } else {
                    getWebView().loadUrl(execJs);
                }
            } catch (Exception e) {
                LOGGER.d(WNBridgeWebView.TAG, "call h5 js exception", e);
            }
        }
    }

    public Activity getActivity() {
        if (getWebView() != null && getWebView().getContext() instanceof Activity) {
            return (Activity) getWebView().getContext();
        }
        return null;
    }

    public void finishActivity() {
        Activity activity = getActivity();
        // onDestroy runs before finish so that callbacks arriving while the Activity closes find
        // no WebView and are dropped.
        if (activity != null) {
            onDestroy();
            activity.finish();
        }
    }

    public boolean isFinish() {
        Activity activity = getActivity();
        // Without an Activity context, the page counts as finished only after onDestroy has
        // cleared the WebView.
        return activity != null ? activity.isFinishing() : getWebView() == null;

    }

    public void onDestroy() {
        if (mWebView != null) {
            mWebView = null;
        }
        if (biometricVerifying) {
            BiometricPresenter.cancelBiometricVerify();
            BiometricPresenter.removeBiometricAllTask();
        }

    }

    public WebView getWebView() {
        return mWebView;
    }

    public void onLoading() {
        if (pageAction != null) {
            pageAction.onLoading();
        }
    }

    public void onLoadFinished() {
        if (pageAction != null) {
            pageAction.onLoadFinished();
        }
    }

}
