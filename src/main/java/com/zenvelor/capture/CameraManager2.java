package com.zenvelor.capture;

import android.hardware.Camera;

/**
 * Holds the one open camera of the process: opening another first releases it.
 */
public class CameraManager2 {
    private static final CameraManager2 INSTANCE = new CameraManager2();

    private CameraProxy.CameraDevice device;

    public static CameraManager2 getInstance() {
        return INSTANCE;
    }

    public int getFrontCameraId() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public int getBackCameraId() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Returns the first id with that facing, or -1 when no camera faces that way; check for -1
     * before opening.
     */
    private int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Releases any open device first, so at most one camera is held. If the open returns null or
     * throws, the result is CameraHardwareException and device stays null.
     */
    public synchronized CameraProxy.CameraDevice open(int cameraId) throws CameraHardwareException {
        release();
        try {
            Camera camera = Camera.open(cameraId);
            if (camera == null) {
                throw new CameraHardwareException(new RuntimeException("no camera " + cameraId));
            }
            device = new CameraProxy.CameraDevice(camera);
        } catch (RuntimeException e) {
            throw new CameraHardwareException(e);
        }
        return device;
    }

    /**
     * Does nothing when no device is open, so a second call is harmless.
     */
    public synchronized void release() {
        if (device != null) {
            device.release();
            device = null;
        }
    }
}
