package com.dortefen.wrtc;

/**
 * Closes the session's signal client.
 */
final class ReleaseRendererTask implements Runnable {
    final WRTCSession session;

    ReleaseRendererTask(WRTCSession session) {
        this.session = session;
    }

    @Override
    public final void run() {
        // appRtcClient must be non-null when this runs.
        this.session.appRtcClient.close();
    }
}
