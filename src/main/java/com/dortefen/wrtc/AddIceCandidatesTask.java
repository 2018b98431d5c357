/*
 * Hands a batch of remote ICE candidates to the session's peer connection client in one call; run
 * has no null check on peerConnectionClient.
 */
package com.dortefen.wrtc;

import org.wrtc.IceCandidate;

final class AddIceCandidatesTask implements Runnable {
    final WRTCSession session;
    final IceCandidate[] candidates;

    AddIceCandidatesTask(WRTCSession session, IceCandidate[] iceCandidateArr) {
        this.session = session;
        this.candidates = iceCandidateArr;
    }

    @Override
    public final void run() {
        this.session.peerConnectionClient.addRemoteIceCandidates(this.candidates);
    }
}
