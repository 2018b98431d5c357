/*
 * Acts as both the request builder and the result listener for one network call. A subclass calls
 * execute, which records the inputs and builds a Request2 through the inherited builder setters.
 * It then enqueues the request on the shared RequestDispatcher with this object as the callback.
 * Results return through onSuccess and onFailure, where string payloads are decrypted before being
 * passed to the caller's listener. Every request also carries the PPU value last parsed by
 * CookieManager2.
 */
package com.telnetor.sdk.request;

import com.telnetor.sdk.net.Param;
import com.telnetor.sdk.net.Request2;
import com.telnetor.sdk.net.RequestConfig;
import com.telnetor.sdk.net.RequestDispatcher;
import com.telnetor.sdk.net.RequestParams2;
import com.telnetor.sdk.body.CookieManager2;
import com.telnetor.sdk.callback.ResultListener;
import com.telnetor.sdk.error.ErrorCode2;
import com.telnetor.sdk.utils.Des3;
import com.telnetor.sdk.utils.ErrorLogger;

import java.io.InputStream;
import java.io.Reader;
import java.util.HashMap;

public abstract class BaseRequest extends Request2.Builder implements ResultListener {
    private static final String TAG = BaseRequest.class.getSimpleName();

    /**
     * The caller's listener, which receives the final decrypted outcome; if it is null, results
     * are discarded.
     */
    protected ResultListener listener;
    protected RequestConfig config;
    protected String requestId;
    protected String url;
    protected RequestParams2 queryParams;
    protected Object body;
    protected RequestParams2 headers;
    protected RequestParams2 params;
    protected String method = "POST";
    protected int retryCount = 2;
    protected int priority = 1;
    public static long requestCount = 0;

    public void dispatchResult(String requestID, Object result, HashMap extra) {
        notifySuccess(requestID, result, extra);
    }

    public BaseRequest(ResultListener callback) {
        this.priority = 1;
        this.listener = callback;
    }

    /**
     * 通知结果给监听者
     */
    protected void notifySuccess(String requestID, Object result, HashMap extra) {
        if (listener != null) listener.onSuccess(requestID, result, extra);
    }

    /**
     * 通知错误给监听者
     */
    protected void notifyError(String requestID, String errorCode, String errorMsg, HashMap extra) {
        if (listener != null) listener.onFailure(requestID, errorCode, errorMsg, extra);
    }

    /**
     * Adds PPU to the params field, not to the per-call parameters, and creates the collection on
     * first use.
     */
    protected RequestParams2 commonParams() {
        if (params == null) params = new RequestParams2();
        params.addString("PPU", CookieManager2.getPpu());
        return params;
    }

    protected Request2 buildRequest(String requestId, Object body, RequestParams2 headers, RequestParams2 params) {
        // The builder setters run in this order before build; the common parameters come from
        // commonParams rather than from the params argument.
        setRequestId(requestId);
        setBody(body);
        setMethod(method);
        setUrl(url, headers);
        setCommonParams(this.commonParams());
        setParams(retryCount, params);
        return build();
    }

    @Override
    public void onSuccess(String requestID, Object result, HashMap extra) {
        try {
            // A String payload is decrypted with Des3 and dispatched with its extra map. An
            // InputStream or Reader is dispatched unchanged with no extra. Any other non-null type
            // triggers no callback.
            if (result != null) {
                if (result instanceof String) {
                    result = Des3.decode((String) result);
                    ErrorLogger.debug(TAG, "requestID:" + requestID + "; result:" + result);
                    dispatchResult(requestID, result, extra);
                } else {
                    if (result instanceof InputStream || result instanceof Reader) {
                        dispatchResult(requestID, result, null);
                    }
                }
            } else {
                // Error codes are sent as decimal strings, here "0"; an exception from decryption
                // or dispatch below becomes "10002".
                notifyError(requestID, ErrorCode2.EMPTY_RESULT.getValue() + "", ErrorCode2.EMPTY_RESULT.getMessage(), extra);
            }
        } catch (Exception e) {
            notifyError(requestID, ErrorCode2.PARSE_ERROR.getValue() + "", ErrorCode2.PARSE_ERROR.getMessage(), extra);
        }
    }

    @Override
    public void onFailure(String requestID, String errorCode, String errorMsg, HashMap extra) {
        notifyError(requestID, errorCode, errorMsg, extra);
    }


    /**
     * Creates a default config on first use, and on every call stores the result of build back
     * into the field.
     */
    protected RequestConfig getConfig() {
        if (config == null) config = new RequestConfig();
        return config = config.build();
    }

    /**
     * 发起一个请求
     *
     * @param requestID 请求ID
     * @param body      请求体
     * @param headers   请求头
     * @param params    请求参数
     */
    protected void execute(String requestID, Object body, RequestParams2 headers, RequestParams2 params) {
        this.requestId = requestID;
        this.body = body;
        this.headers = headers;
        this.queryParams = params;
        Request2 request = buildRequest(requestID, body, headers, params);
        RequestDispatcher.getInstance().enqueue(request, getConfig(), this);
        StringBuilder param = new StringBuilder();
        StringBuilder paramPrint = new StringBuilder();
        // params must be non-null, because this logging loop iterates it after the request has
        // already been enqueued.
        for (Param p : params) {
            param.append(p.key).append("=").append(p.value).append("&");
            paramPrint.append(p.key).append("=").append(p.value).append("\n");
        }
        ErrorLogger.debug(TAG, "url:" + request.getUrl() + "?" + param.toString());
    }
}
