/*
 * Hands one remote ICE candidate to the session's peer connection client when run;
 * peerConnectionClient must be non-null then, since run dereferences it without a check.
 */
package com.dortefen.wrtc;

import org.wrtc.IceCandidate;

final class AddIceCandidateTask implements Runnable {
    final WRTCSession session;
    final IceCandidate candidate;

    AddIceCandidateTask(WRTCSession session, IceCandidate iceCandidate) {
        this.session = session;
        this.candidate = iceCandidate;
    }

    @Override
    public final void run() {
        this.session.peerConnectionClient.addRemoteIceCandidate(this.candidate);
    }
}
