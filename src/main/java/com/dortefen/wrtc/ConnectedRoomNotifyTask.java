/*
 * Tells the session's enter-room callback that the room is connected, and does nothing if no
 * callback has been set.
 */
package com.dortefen.wrtc;

final class ConnectedRoomNotifyTask implements Runnable {
    final WRTCSession session;

    ConnectedRoomNotifyTask(WRTCSession session) {
        this.session = session;
    }

    @Override
    public final void run() {
        if (this.session.enterRoomCallback != null) {
            this.session.enterRoomCallback.onConnectedRoom();
        }
    }
}
