package org.wrtc;

/**
 * Stand-in for org.wrtc's camera listener (a WebRTC build that no registry serves): the camera
 * events that the RTC side hears. Called members only.
 */
public interface ICameraListener {
    void onCamera(boolean open, boolean success);

    void onFlashStatus(boolean open);

    void onAutoFocus(boolean success, String message);
}
