/*
 * Click callbacks for flip, mirroring and the filter button on the live surface.
 */
package com.dortefen.client.module.video.live.listener;

public interface OnLiveSurfaceOperateListener {
    void onFlipClick();

    void onMirroringClick();

    void onFilterClick();
}
