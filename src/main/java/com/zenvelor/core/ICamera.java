/*
 * Camera control contract covering open, close and front/back switching, focus, zoom, flash,
 * exposure and state queries. getCamera exposes the legacy android.hardware.Camera, which ties
 * implementations to that API.
 */
package com.zenvelor.core;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

public interface ICamera {
    void updateRefWidthAndHeight(int refWidth, int refHeight);

    // action
    boolean openCamera(boolean isFront);
    boolean closeCamera();
    boolean isCameraSupported();
    boolean checkCameraPermission();
    boolean isFrontCameraSupported();
    boolean isFlashSupported();
    boolean takePhoto();
    void autofocus();
    boolean switchCamera();
    int getMaxZoom();
    boolean zoom(int zoomValue);
    boolean focus(Rect rect);
    /**
     * Preview output can go to either a SurfaceTexture or a SurfaceHolder.
     */
    void setSurfaceTexture(SurfaceTexture texture);
    void setSurfaceHolder(SurfaceHolder holder);
    void setDisplayLandscapeMode(boolean isLandscape);
    void setExposureCompensation(float compensation);
    int getCameraState();
    boolean isCameraFront();
    boolean isFlashOpen();
    boolean openFlash();
    boolean closeFlash();
    void setVideoStabilizationEnable(boolean isEnable);
    void release();
    Camera getCamera();
    int getPreviewDegree();
}
