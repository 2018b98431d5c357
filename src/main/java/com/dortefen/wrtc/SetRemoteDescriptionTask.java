package com.dortefen.wrtc;

import org.wrtc.SessionDescription;

/**
 * Sends the local SDP as an offer when this side is the initiator, otherwise as an answer.
 */
final class SetRemoteDescriptionTask implements Runnable {
    final WRTCSession session;
    final SessionDescription sdp;

    SetRemoteDescriptionTask(WRTCSession session, SessionDescription sessionDescription) {
        this.session = session;
        this.sdp = sessionDescription;
    }

    @Override
    public final void run() {
        if (this.session.signalClient != null) {
            // signalingParameters must be set whenever signalClient is non-null.
            if (this.session.signalingParameters.initiator) {
                this.session.signalClient.sendOfferSdp(this.sdp);
                return;
            }
            this.session.signalClient.sendAnswerSdp(this.sdp);
        }
    }
}
