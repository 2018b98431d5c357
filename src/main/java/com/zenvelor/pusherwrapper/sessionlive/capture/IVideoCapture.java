package com.zenvelor.pusherwrapper.sessionlive.capture;

import android.graphics.SurfaceTexture;

import com.zenvelor.core.ICamera;
import com.zenvelor.core.ICameraListener;
import com.zenvelor.pusherwrapper.sessionlive.capture.camera.CameraStatusCallback;

/**
 * Video side of the capture layer. It exposes the full ICamera control set as well as the init,
 * open, close and release lifecycle.
 */
public interface IVideoCapture extends ICamera , IAVCapture{

    /**
     * add camera callback listener
     * @param listener listener
     */
    void addCameraListener(ICameraListener listener);

    /**
     * remove camera callback listener
     * @param listener listener
     */
    void removeCameraListener(ICameraListener listener);

    /**
     * set camera callback
     * @param callback callback
     */
    void setCameraStatusCallback(CameraStatusCallback callback);

    /**
     * camera config
     * @param surfaceTexture surfaceTexture
     */
    void config(SurfaceTexture surfaceTexture);
}
