package com.zenvelor.capture.screen;

/**
 * Screen capture life cycle: permission asked, refused, capture opened and closed.
 */
public interface IScreenCaptureListener {
    /**
     * This fires before the permission dialog, even if the user then refuses.
     */
    void onScreenCapturePreOpen();

    void onScreenCaptureRefused();

    void onScreenCaptureOpened();

    void onScreenCaptureClosed();
}
