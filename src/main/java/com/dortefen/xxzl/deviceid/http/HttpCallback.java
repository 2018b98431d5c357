package com.dortefen.xxzl.deviceid.http;

/**
 * Receives the final outcome of an HttpConnection once all retries are done.
 */
public interface HttpCallback {
    /**
     * @param connection 连接
     * @param error 错误信息，包含错误码、描述信息
     * @param result 最终结果，由 {@link com.dortefen.xxzl.deviceid.http.ResponseReceiver#getResult()} 提供
     */
    abstract void onResult(HttpConnection connection, HttpError error,
                           Object result);
}
