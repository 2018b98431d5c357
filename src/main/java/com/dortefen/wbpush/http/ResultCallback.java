/*
 * Receives one request outcome: body text on success, error text on failure.
 */
package com.dortefen.wbpush.http;

/**
 * HTTP请求结果接口
 */
public interface ResultCallback {

    void onFailure(String result);

    void onSuccess(String result);
}
