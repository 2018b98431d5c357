package com.dortefen.client.share.http;

import okhttp3.Headers;

/**
 * Callbacks are invoked on the main thread by HttpClientUpdate.
 */
public interface HttpResponseUpdate {
    /**
     * 接收响应成功时调用.
     *
     * @param statusCode    响应码
     * @param headers       响应头
     * @param responseBytes 服务端返回的数据
     */
    void onSuccess(int statusCode, Headers headers, byte[] responseBytes);

    /**
     * 接收响应失败时调用.
     *
     * @param statusCode    响应码
     * @param headers       响应头
     * @param responseBytes 服务端返回的数据
     * @param throwable     相关异常
     */
    void onFailure(int statusCode, Headers headers, byte[] responseBytes, Throwable throwable);
}
