/*
 * Sends a batch of ICE candidates through the session's signaling client in a single call, and
 * drops the whole batch when appRtcClient is null.
 */
package com.dortefen.wrtc;

import org.wrtc.IceCandidate;

final class SendIceCandidatesTask implements Runnable {
    final WRTCSession session;
    final IceCandidate[] candidates;

    SendIceCandidatesTask(WRTCSession session, IceCandidate[] iceCandidateArr) {
        this.session = session;
        this.candidates = iceCandidateArr;
    }

    @Override
    public final void run() {
        if (this.session.appRtcClient != null) {
            this.session.appRtcClient.sendIceCandidates(this.candidates);
        }
    }
}
