/*
 * Stand-in for the uCrop library (com.yalantis:ucrop), which no reachable registry serves: told
 * where the cropped picture was saved, or why the crop failed.
 */
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {

    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
