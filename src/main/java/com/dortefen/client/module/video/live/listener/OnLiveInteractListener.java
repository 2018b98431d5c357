/*
 * Live surface click callbacks plus a request to stop the live.
 */
package com.dortefen.client.module.video.live.listener;

public interface OnLiveInteractListener extends OnLiveSurfaceOperateListener{
    void onStopLive();
}
