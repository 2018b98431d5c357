/*
 * Adapts a CameraController to the session's video capture interface. Most camera operations pass
 * straight through, and the controller's events are fanned out to any number of registered
 * ICameraListeners. The controller is built with an inner CameraListener, so each event it raises
 * reaches this class first. That listener records the reported camera facing and forwards the
 * event to all registered listeners in registration order. For pre-open, opened, closed, switched
 * and error events it also notifies the single CameraStatusCallback. open and close use the
 * recorded facing, and release shuts the controller and drops all listeners.
 */
package com.zenvelor.pusherwrapper.sessionlive.capture.camera;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.zenvelor.capture.CameraController;
import com.zenvelor.core.ICamera;
import com.zenvelor.core.ICameraListener;
import com.zenvelor.pusherwrapper.sessionlive.capture.IVideoCapture;

import java.util.ArrayList;
import java.util.List;

public class CameraCapture implements IVideoCapture{

    private Context mContext;
    /**
     * Created once in the constructor; each ICamera call on this class is delegated to it.
     */
    private final ICamera mCameraController;
    /**
     * Starts as the facing requested at construction. It is then overwritten by the facing the
     * controller reports on open, preview, close and switch, so open() reopens whichever camera
     * was last reported.
     */
    private boolean isFront;

    /**
     * Optional receiver for the coarse status events; while it is null, only the listeners are
     * told.
     */
    private CameraStatusCallback mCallback;

    private int width;
    private int height;
    /**
     * Registered listeners, with no duplicates or nulls; release clears the list.
     */
    private List<ICameraListener> listeners = new ArrayList<>();

    public CameraCapture(Context context, int width, int height, boolean isFront) {
        mContext = context;
        this.width = width;
        this.height = height;
        this.isFront = isFront;
        // Passing the inner CameraListener here ties controller events to the fan-out in that
        // class.
        mCameraController = new CameraController(context, new CameraListener(), width, height, false);
    }

    @Override
    public void init() {

    }

    @Override
    public void open() {
        // Uses the facing recorded in isFront and drops the controller's success result;
        // openCamera returns that result instead.
        mCameraController.openCamera(isFront);
    }

    @Override
    public void close() {
        mCameraController.closeCamera();
    }

    @Override
    public void release() {
        // After this the list is empty, so any event the controller still raises reaches only
        // mCallback, if one is set.
        mCameraController.release();
        listeners.clear();
    }

    @Override
    public int getMaxZoom() {
        return mCameraController.getMaxZoom();
    }

    @Override
    public void setExposureCompensation(float value) {
        mCameraController.setExposureCompensation(value);
    }

    @Override
    public void setDisplayLandscapeMode(boolean isLandscape) {
    }

    @Override
    public void updateRefWidthAndHeight(int width, int height) {
        mCameraController.updateRefWidthAndHeight(width, height);
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder holder) {
        mCameraController.setSurfaceHolder(holder);
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        mCameraController.setSurfaceTexture(surfaceTexture);
    }

    /**
     * Opens with the given facing rather than isFront; the field follows once the controller
     * reports the camera opened.
     */
    @Override
    public boolean openCamera(boolean isFrontCamera) {
        return mCameraController.openCamera(isFrontCamera);
    }

    @Override
    public boolean closeCamera() {
        return mCameraController.closeCamera();
    }

    @Override
    public boolean switchCamera() {
        return mCameraController.switchCamera();
    }

    @Override
    public int getCameraState() {
        return mCameraController.getCameraState();
    }

    @Override
    public int getPreviewDegree() {
        return mCameraController.getPreviewDegree();
    }

    @Override
    public boolean isCameraFront() {
        return mCameraController.isCameraFront();
    }

    @Override
    public boolean isCameraSupported() {
        return mCameraController.isCameraSupported();
    }

    @Override
    public boolean isFrontCameraSupported() {
        return mCameraController.isFrontCameraSupported();
    }

    @Override
    public boolean checkCameraPermission() {
        return mCameraController.checkCameraPermission();
    }

    @Override
    public void setVideoStabilizationEnable(boolean enable) {
        mCameraController.setVideoStabilizationEnable(enable);
    }

    @Override
    public void autofocus() {
        mCameraController.autofocus();
    }

    @Override
    public boolean focus(Rect rect) {
        return mCameraController.focus(rect);
    }

    @Override
    public boolean zoom(int delta) {
        return mCameraController.zoom(delta);
    }

    @Override
    public boolean takePhoto() {
        return mCameraController.takePhoto();
    }

    @Override
    public boolean openFlash() {
        return mCameraController.openFlash();
    }

    @Override
    public boolean closeFlash() {
        return mCameraController.closeFlash();
    }

    @Override
    public boolean isFlashOpen() {
        return mCameraController.isFlashOpen();
    }

    @Override
    public boolean isFlashSupported() {
        return mCameraController.isFlashSupported();
    }

    @Override
    public Camera getCamera() {
        return mCameraController.getCamera();
    }

    @Override
    public void setCameraStatusCallback(CameraStatusCallback callback) {
        mCallback = callback;
    }

    @Override
    public void config(SurfaceTexture surfaceTexture) {
        // Has the same effect as setSurfaceTexture: it hands the controller the texture to preview
        // into.
        mCameraController.setSurfaceTexture(surfaceTexture);
    }

    @Override
    public void addCameraListener(ICameraListener listener) {
        // Null and already-registered listeners are ignored, so each listener gets every event
        // once.
        if(listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeCameraListener(ICameraListener listener) {
        // Null and unregistered listeners are ignored.
        if(listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * An inner class rather than a static one, so it can read listeners and mCallback and write
     * isFront of the enclosing capture.
     */
    class CameraListener implements ICameraListener {
        @Override
        public void onPreviewFrame(byte[] data, int width, int height, int format, boolean isDirectCallback) {
            // Each listener receives the same data array, in registration order.
            for (ICameraListener listener : listeners) {
                listener.onPreviewFrame(data, width, height, format, isDirectCallback);
            }
        }

        @Override
        public void onPreviewSizeConfirmed(int width, int height, int frameRate) {
            for (ICameraListener listener : listeners) {
                listener.onPreviewSizeConfirmed(width, height, frameRate);
            }
        }

        @Override
        public void onGetCameraOptimalSize(int width, int height) {
            for (ICameraListener listener : listeners) {
                listener.onGetCameraOptimalSize(width, height);
            }
        }

        @Override
        public void onTakenPhoto(byte[] data, int degree) {
            for (ICameraListener listener : listeners) {
                listener.onTakenPhoto(data, degree);
            }
        }

        @Override
        public void onCameraPreOpen() {
            // Listeners are told first and mCallback second; the opened, closed, switched and
            // error events follow the same order.
            for (ICameraListener listener : listeners) {
                listener.onCameraPreOpen();
            }
            if(mCallback != null) {
                mCallback.onCameraPreOpen();
            }
        }

        @Override
        public void onCameraOpened(boolean isFront) {
            // Recording the facing here keeps open() in step with the camera actually opened, for
            // example after openCamera(false) on a capture built with isFront true.
            CameraCapture.this.isFront = isFront;
            for (ICameraListener listener : listeners) {
                listener.onCameraOpened(isFront);
            }
            if(mCallback != null) {
                mCallback.onCameraOpened(isFront);
            }
        }

        @Override
        public void onCameraPreviewed(boolean isFront) {
            // Preview start updates the facing too, but it is not passed to mCallback.
            CameraCapture.this.isFront = isFront;
            for (ICameraListener listener : listeners) {
                listener.onCameraPreviewed(isFront);
            }
        }

        @Override
        public void onCameraClosed(boolean isFront) {
            CameraCapture.this.isFront = isFront;
            for (ICameraListener listener : listeners) {
                listener.onCameraClosed(isFront);
            }
            if(mCallback != null) {
                mCallback.onCameraClosed(isFront);
            }

        }

        @Override
        public void onCameraSwitched(boolean isFront) {
            // After a switch, the recorded facing is the new camera's, so a later close and then
            // open() return to it.
            CameraCapture.this.isFront = isFront;
            for (ICameraListener listener : listeners) {
                listener.onCameraSwitched(isFront);
            }
            if(mCallback != null) {
                mCallback.onCameraSwitched(isFront);
            }
        }

        @Override
        public void onFlashOpened() {
            for (ICameraListener listener : listeners) {
                listener.onFlashOpened();
            }
        }

        @Override
        public void onFlashClosed() {
            for (ICameraListener listener : listeners) {
                listener.onFlashClosed();
            }
        }

        @Override
        public void onAutoFocus(boolean success) {
            for (ICameraListener listener : listeners) {
                listener.onAutoFocus(success);
            }
        }

        @Override
        public void onError(int error, String msg) {
            // The controller's error code and message reach the listeners and mCallback unchanged.
            for (ICameraListener listener : listeners) {
                listener.onError(error, msg);
            }
            if(mCallback != null) {
                mCallback.onError(error, msg);
            }
        }
    }
}
