/*
 * Passes SDK network requests to a transport the host injects. When none is injected, startRequest
 * reports the failure to the request's own onError and logs it, instead of dropping the request
 * without a sign.
 */
package com.dortefen.loginsdk.base.net;

import com.dortefen.loginsdk.base.log.SLog;

public class NetBridge {


    private static final String TAG = "NetBridge";

    private static INetRequestBridge netRequestBridgeImpl;

    /**
     * 提供给实现接口注入
     *
     * @param val 继承自{@link INetRequestBridge}
     */
    public static void injectNetImpl(INetRequestBridge val) {
        netRequestBridgeImpl = val;
    }

    /**
     * 执行请求
     *
     * @param val {@link RequestBuilder} 的适配类，详见{@link RequestBuilder} 定义
     */
    public static void startRequest(RequestBuilder val) {
        if (netRequestBridgeImpl != null) {
            netRequestBridgeImpl.onRequest(val);
        } else {
            // getCallback must return non-null here; a null callback would throw
            // NullPointerException before the log line runs.
            val.getCallback().onError(new Exception("NetBridge未注入实现，不允许发起Post请求!"));
            SLog.d(TAG, "NetBridge未注入实现，不允许发起Post请求!");
        }
    }

    /**
     * 网络请求的实际实现，由外部注入
     */
    public interface INetRequestBridge {
        void onRequest(RequestBuilder val);
    }
}
