/*
 * Hook that reports whether the network is currently usable.
 */
package com.zenvelor.videocache.internalinterface;

/**
 * @Description: 监听网络状态
 */
public interface NetworkStatus {
    boolean isNetworkAvailable();
}
