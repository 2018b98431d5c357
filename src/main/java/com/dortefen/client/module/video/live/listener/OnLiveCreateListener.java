/*
 * Start-live screen actions (stop creating, start, book) on top of the live surface click
 * callbacks.
 */
package com.dortefen.client.module.video.live.listener;

public interface OnLiveCreateListener extends OnLiveSurfaceOperateListener{
    void onStopCreateLive();

    void onStartLive();

    void onBookLive();

}
