package org.wrtc;

import java.util.List;

/**
 * Stand-in for org.wrtc's PeerConnectionFactory (a WebRTC build that no registry serves): makes
 * the (engine-less) peer connections. Called members only.
 */
public class PeerConnectionFactory {
    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers, PeerConnection.Observer observer) {
        return new PeerConnection(iceServers, observer);
    }

    public void dispose() {
    }
}
