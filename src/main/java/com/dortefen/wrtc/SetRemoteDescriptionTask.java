/*
 * Sends a session description over the signaling client, as an offer when this side is the
 * initiator and as an answer otherwise; nothing is sent when appRtcClient is null.
 */
package com.dortefen.wrtc;

import org.wrtc.SessionDescription;

final class SetRemoteDescriptionTask implements Runnable {
    final WRTCSession session;
    final SessionDescription sdp;

    SetRemoteDescriptionTask(WRTCSession session, SessionDescription sessionDescription) {
        this.session = session;
        this.sdp = sessionDescription;
    }

    @Override
    public final void run() {
        if (this.session.appRtcClient != null) {
            // signalingParameters must be set whenever appRtcClient is non-null.
            if (this.session.signalingParameters.initiator) {
                this.session.appRtcClient.sendOfferSdp(this.sdp);
                return;
            }
            this.session.appRtcClient.sendAnswerSdp(this.sdp);
        }
    }
}
