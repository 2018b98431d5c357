/*
 * Applies a remote session description to the peer connection and creates an answer when this side
 * is not the initiator. If the peer connection client does not exist yet, the description is
 * stored in pendingRemoteDescription instead.
 */
package com.dortefen.wrtc;

import com.dortefen.wrtc.util.Logger2;

import org.wrtc.SessionDescription;

final class RemoteDescriptionTask implements Runnable {
    final WRTCSession session;
    final SessionDescription offerSdp;
    final boolean videoCallOffer;

    RemoteDescriptionTask(WRTCSession session, SessionDescription sessionDescription, boolean videoCallOffer) {
        this.session = session;
        this.offerSdp = sessionDescription;
        this.videoCallOffer = videoCallOffer;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        long joinRoomTime = this.session.joinRoomTime;
        if (this.session.peerConnectionClient == null) {
            Logger2.debug("WRTCSession", "onRemoteDescription() , peerConnectionClient non-initilized");
            // kept until the peer connection client exists
            this.session.pendingRemoteDescription = this.offerSdp;
            return;
        }
        // While ringing is set, the next description only updates the current one and clears the
        // flag; a video-call offer sets ringing, so the description that follows it takes this
        // path.
        if (this.session.ringing) {
            this.session.peerConnectionClient.updateRemoteDescription(this.offerSdp);
            this.session.ringing = false;
            return;
        }
        if (this.videoCallOffer) {
            this.session.ringing = this.videoCallOffer;
        }
        this.session.peerConnectionClient.setRemoteDescription(this.offerSdp);
        // signalingParameters must be non-null here, because it is read without a check.
        if (!this.session.signalingParameters.initiator) {
            Logger2.debug("WRTCSession", "onRemoteDescription() , Creating ANSWER...");
            this.session.peerConnectionClient.createAnswer();
        }
    }
}
