/*
 * Calls disconnect on the session when run, doing the same work as CleanupTask.
 */
package com.dortefen.wrtc;

final class DisconnectTask implements Runnable {
    final WRTCSession session;

    DisconnectTask(WRTCSession session) {
        this.session = session;
    }

    @Override
    public final void run() {
        this.session.disconnect();
    }
}
