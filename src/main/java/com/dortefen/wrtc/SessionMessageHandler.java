/*
 * Handles ICE connection messages for the session on the looper it is built with. A disconnect
 * reports STATUS_ICE_DISCONNECT and then disconnects. A connect calls unschedule and marks the
 * call state; then, unless the peer connection is gone or remoteAnswered is set, it starts stats
 * and audio monitoring and tells the peer connection client that ICE is up.
 */
package com.dortefen.wrtc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dortefen.wrtc.util.Logger2;
import com.dortefen.wrtc.util.WRTCUtils;

final class SessionMessageHandler extends Handler {
    final WRTCSession session;

    SessionMessageHandler(WRTCSession session, Looper looper) {
        super(looper);
        this.session = session;
    }

    @Override
    public final void handleMessage(Message message) {
        // 100: ICE connected, 101: ICE disconnected
        switch (message.what) {
            case 101:
                Logger2.debug("WRTCSession", "handleMessage() , ice disconnect");
                this.session.onRoomStatus(WRTCUtils.STATUS_ICE_DISCONNECT, null);
                this.session.disconnect();
                return;
            case 100:
                Logger2.debug("WRTCSession", "handleMessage() , ICE connected, delay= = [" + (System.currentTimeMillis() - this.session.joinRoomTime) + "]");
                this.session.unschedule();
                // callState is set to the ICE state even when the guard below returns early.
                this.session.callState = WRTCUtils.CALL_STATE.WRTC_CALL_STATE_ICE;
                if (this.session.peerConnectionClient == null || this.session.remoteAnswered) {
                    Logger2.debug("WRTCSession", "handleMessage() , pc closed or error state");
                    return;
                }
                this.session.startStatsTimer();
                this.session.scheduleAudioStatus();
                this.session.callConnected();
                this.session.peerConnectionClient.handleIceConnected();
                // setIceConnected comes after handleIceConnected, so the client's flag is set only
                // once its connect handling has run.
                this.session.peerConnectionClient.setIceConnected(true);
                return;
            default:
                return;
        }
    }
}
