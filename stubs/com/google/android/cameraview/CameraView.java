// Stand-in for the cameraview library (com.google.android.cameraview, not served by any
// reachable registry): a camera is a device; this view opens none, so start() reports failure.
package com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_AUTO = 3;

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    private final List<Callback> callbacks = new ArrayList<Callback>();
    private int flash = FLASH_AUTO;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /** No camera device here: false. */
    public boolean start() {
        return false;
    }

    public void stop() {
    }

    public boolean isCameraOpened() {
        return false;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    /**
     * Does nothing; the cameraview library answers through each added callback's onPictureTaken.
     */
    public void takePicture() {
    }
}
