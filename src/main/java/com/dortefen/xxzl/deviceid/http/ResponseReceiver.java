package com.dortefen.xxzl.deviceid.http;

/**
 * Collects the response body for one attempt; reset is called at the start of each read, so one
 * instance can be reused across retries.
 */
public interface ResponseReceiver<T> {
    /**
     * 重置
     */
    void reset();

    /**
     * 接收服务器数据
     */
    void write(byte[] buffer, int size);

    /**
     * 接收完毕，进行数据解密，校验
     */
    void parse();

    /**
     * 获取错误码，包含错误码和描述
     */
    HttpError getError();

    /**
     * 获取结果，用于 {@link com.dortefen.xxzl.deviceid.http.HttpCallback#onResult(HttpConnection, HttpError, Object)} 回调中
     */
    T getResult();

    /**
     * 接收完毕
     */
    void finish();
}
