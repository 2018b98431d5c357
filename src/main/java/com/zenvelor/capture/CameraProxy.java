package com.zenvelor.capture;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.zenvelor.core.util.LogUtils;

import java.io.IOException;

/**
 * Wraps an open {@link Camera}: the controller talks to the device only through this, and the
 * surface calls report a failure instead of throwing.
 */
public class CameraProxy {

    /**
     * The constructor and release are package-private, so code outside this package can neither
     * create nor free a device; CameraManager2 does both.
     */
    public static class CameraDevice {
        private static final String TAG = "CameraDevice";
        private final Camera camera;

        CameraDevice(Camera camera) {
            this.camera = camera;
        }

        public Camera getCamera() {
            return camera;
        }

        public Camera.Parameters getParameters() {
            return camera.getParameters();
        }

        /**
         * A rejected parameter set is only logged, and the caller is not told; read getParameters
         * back to see what was applied.
         */
        public void setParameters(Camera.Parameters parameters) {
            try {
                camera.setParameters(parameters);
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "setParameters failed " + e.getMessage());
            }
        }

        /**
         * A failure is only logged, so the callback may never come.
         */
        public void autoFocus(Camera.AutoFocusCallback callback) {
            try {
                camera.autoFocus(callback);
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "autoFocus failed " + e.getMessage());
            }
        }

        /**
         * Unlike the wrapped calls, the calls below pass a driver RuntimeException on to the
         * caller.
         */
        public void cancelAutoFocus() {
            camera.cancelAutoFocus();
        }

        public void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {
            camera.setPreviewCallbackWithBuffer(callback);
        }

        public void setPreviewCallback(Camera.PreviewCallback callback) {
            camera.setPreviewCallback(callback);
        }

        public void setZoomChangeListener(Camera.OnZoomChangeListener listener) {
            camera.setZoomChangeListener(listener);
        }

        public void setErrorCallback(Camera.ErrorCallback callback) {
            camera.setErrorCallback(callback);
        }

        public void setDisplayOrientation(int degrees) {
            camera.setDisplayOrientation(degrees);
        }

        /**
         * An IOException is logged, not thrown, so the preview may be left without a target.
         */
        public void setPreviewTexture(SurfaceTexture surfaceTexture) {
            try {
                camera.setPreviewTexture(surfaceTexture);
            } catch (IOException e) {
                LogUtils.e(TAG, "setPreviewTexture failed " + e.getMessage());
            }
        }

        public void setPreviewDisplay(SurfaceHolder holder) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                LogUtils.e(TAG, "setPreviewDisplay failed " + e.getMessage());
            }
        }

        public void startPreview() {
            camera.startPreview();
        }

        public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
            camera.takePicture(shutter, raw, postview, jpeg);
        }

        /**
         * Stops the preview before freeing the camera; the device must not be used after this.
         */
        void release() {
            camera.stopPreview();
            camera.release();
        }
    }
}
