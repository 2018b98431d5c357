/*
 * Callbacks for losing network connectivity and regaining it with a type.
 */
package com.dortefen.client.module.video.live.network;

/**
 * 网络状态变化的观察者
 */
public interface NetStateChangeObserver {
    void onNetDisconnected();

    void onNetConnected(int networkType);
}
