package com.zenvelor.capture;

/**
 * Camera state shared between the camera thread, the frame callbacks and the main-thread
 * handler: the chosen preview size, its rotation and which camera is open.
 */
public class CameraSharedData {
    /**
     * Plain fields with no locking; threads must order their own access.
     */
    public int previewWidth;
    public int previewHeight;
    public int previewDegrees;
    public int cameraId;
    public boolean frontCamera;
}
