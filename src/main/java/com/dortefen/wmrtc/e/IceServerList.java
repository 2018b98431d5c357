package com.dortefen.wmrtc.e;

import java.util.List;

import org.wrtc.PeerConnection;

/**
 * ICE servers returned by a TURN request.
 */
public class IceServerList {
    /**
     * Public and final; the list is whatever the caller passed in.
     */
    public final List<PeerConnection.IceServer> iceServers;

    public IceServerList(List<PeerConnection.IceServer> iceServers) {
        this.iceServers = iceServers;
    }
}
