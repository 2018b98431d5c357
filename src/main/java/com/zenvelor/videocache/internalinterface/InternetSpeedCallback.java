package com.zenvelor.videocache.internalinterface;

/**
 * @Description: 监听网络流量
 */
public interface InternetSpeedCallback {
    /**
     *
     * @param internetSpeed 获取网络流量速率
     */
    void onInternetSpeedChanged(float internetSpeed);
}
