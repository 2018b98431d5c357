package org.wrtc;

import java.util.List;

/**
 * Stand-in for org.wrtc's PeerConnection (a WebRTC build that no registry serves). There is no
 * media engine here: offers, answers, local and remote descriptions fail with "no media
 * engine", and statistics are empty. Called members only.
 */
public class PeerConnection {

    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED, TIME_OUT
    }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    /** Told of the connection's state and candidates. */
    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onIceConnectionChange(IceConnectionState newState);
    }

    static final String NO_ENGINE = "no media engine";

    private final List<IceServer> iceServers;
    private final Observer observer;
    private boolean closed;

    PeerConnection(List<IceServer> iceServers, Observer observer) {
        this.iceServers = iceServers;
        this.observer = observer;
    }

    public void createOffer(SdpObserver sdpObserver) {
        sdpObserver.onCreateFailure(NO_ENGINE);
    }

    public void createAnswer(SdpObserver sdpObserver) {
        sdpObserver.onCreateFailure(NO_ENGINE);
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        sdpObserver.onSetFailure(NO_ENGINE);
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        sdpObserver.onSetFailure(NO_ENGINE);
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        return false;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        return false;
    }

    /** No audio sender without the engine: no tone goes out. */
    public boolean insertDtmf(String tones) {
        return false;
    }

    public boolean getStats(StatsObserver statsObserver) {
        statsObserver.onComplete(new StatsReport[0]);
        return true;
    }

    public void close() {
        if (!closed) {
            closed = true;
            observer.onIceConnectionChange(IceConnectionState.CLOSED);
        }
    }
}
