/*
 * Delivers a server info message to the session's WRTC callback when run, and drops it silently if
 * no callback is registered.
 */
package com.dortefen.wrtc;

final class NotifyServerInfoTask implements Runnable {
    final WRTCSession session;
    final String message;

    NotifyServerInfoTask(WRTCSession session, String message) {
        this.session = session;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.session.mWRTCCallback != null) {
            this.session.mWRTCCallback.onReceivedServerInfoMessage(this.message);
        }
    }
}
