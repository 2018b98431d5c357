/*
 * Ends the session by calling its disconnect method whenever this runnable is executed.
 */
package com.dortefen.wrtc;

final class CleanupTask implements Runnable {
    final WRTCSession session;

    CleanupTask(WRTCSession session) {
        this.session = session;
    }

    @Override
    public final void run() {
        this.session.disconnect();
    }
}
