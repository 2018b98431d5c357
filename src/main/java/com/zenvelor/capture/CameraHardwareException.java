package com.zenvelor.capture;

/**
 * Thrown when the camera device cannot be opened.
 */
public class CameraHardwareException extends Exception {
    /**
     * Keeps the failure from Camera.open, or from its null result, as the cause.
     */
    public CameraHardwareException(Throwable cause) {
        super(cause);
    }
}
