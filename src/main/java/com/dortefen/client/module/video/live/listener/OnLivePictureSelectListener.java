/*
 * Choice between taking a picture with the camera or picking one from the album.
 */
package com.dortefen.client.module.video.live.listener;

public interface OnLivePictureSelectListener {
    void cameraClick();

    void albumClick();
}
