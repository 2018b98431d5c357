package com.zenvelor.capture;

import android.graphics.Bitmap;

/**
 * Receives a taken photo, upright and mirrored as the preview shows it.
 */
public interface ICameraPictureCallback {
    /**
     * The bitmap already matches the preview's rotation and mirroring, so receivers apply no
     * further turn or flip.
     */
    void onPictureTaken(Bitmap picture);
}
