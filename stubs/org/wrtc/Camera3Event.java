package org.wrtc;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;

/**
 * Stand-in for org.wrtc's camera events handler (a WebRTC build that no registry serves): passed
 * on to the capturer, which is a device this tree does not have. Called members only: the
 * capturer would ask the handler for the camera's controls and hand it its surface texture.
 */
public interface Camera3Event {
    boolean flashLamp();

    boolean focus(Rect focusRect);

    boolean zoom(int multi);

    int getMaxZoom();

    void setExposureCompensation(float value);

    void setICameraListener(ICameraListener cameraListener);

    boolean isCameraFrontFacing();

    void onCreateSurfaceTexture(int width, int height, int srcTexName, SurfaceTexture surfaceTexture);
}
