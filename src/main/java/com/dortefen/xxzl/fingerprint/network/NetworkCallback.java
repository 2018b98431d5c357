/*
 * Callback for network requests; succeed also receives a string map, while failure gets only the
 * url and the result.
 */
package com.dortefen.xxzl.fingerprint.network;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络结果返回接口
 */

public interface NetworkCallback {
    void succeed(String url, ConcurrentHashMap<String, String> map, NetworkResult networkResult);

    void failure(String url, NetworkResult networkResult);
}
