package com.zenvelor.wbrtckit.boot;

/**
 * Lifecycle hooks for a video source; the names suggest initialize, then start, then stop, but
 * nothing here enforces that order.
 */
public interface ZenveLorSource {
    /**
     * Called to initialize the video source.
     */
    void onInitialize();
    /**
     * Called to start the video source.
     */
    void onStart();
    /**
     * Called to stop the video source.
     */
    void onStop();
}
