/*
 * Passes a received transmit message to the session's WRTC callback when run, and drops it
 * silently when mWRTCCallback is null.
 */
package com.dortefen.wrtc;

final class NotifyTransmitMessageTask implements Runnable {
    final WRTCSession session;
    final String message;

    NotifyTransmitMessageTask(WRTCSession session, String message) {
        this.session = session;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.session.mWRTCCallback != null) {
            this.session.mWRTCCallback.onReceivedTransmitMessage(this.message);
        }
    }
}
