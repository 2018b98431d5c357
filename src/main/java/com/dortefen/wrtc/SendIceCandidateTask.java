/*
 * Sends one ICE candidate out through the session's signaling client; when appRtcClient is null,
 * the candidate is dropped without error.
 */
package com.dortefen.wrtc;

import org.wrtc.IceCandidate;

final class SendIceCandidateTask implements Runnable {
    final WRTCSession session;
    final IceCandidate candidate;

    SendIceCandidateTask(WRTCSession session, IceCandidate iceCandidate) {
        this.session = session;
        this.candidate = iceCandidate;
    }

    @Override
    public final void run() {
        if (this.session.appRtcClient != null) {
            this.session.appRtcClient.sendIceCandidate(this.candidate);
        }
    }
}
