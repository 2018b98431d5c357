package com.dortefen.wrtc;

import android.content.Context;

import com.dortefen.wrtc.util.Logger2;

import org.wrtc.EglBase;
import org.wrtc.IceCandidate;
import org.wrtc.PeerConnection;
import org.wrtc.PeerConnectionFactory;
import org.wrtc.SdpObserver;
import org.wrtc.SessionDescription;
import org.wrtc.StatsObserver;
import org.wrtc.StatsReport;
import org.wrtc.SurfaceViewRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * The call's peer connection: makes the offer or answer, applies the remote description and
 * candidates (candidates that come before the remote description wait for it), keeps the
 * microphone, camera and video switches, and passes its results to the session's events.
 */
public class PeerConnectionClient {
    private static final String TAG = "PeerConnectionClient";

    /** The media settings of a call. */
    public static class PeerConnectionParameters {
        public final boolean videoCallEnabled;
        public final boolean useCamera2;
        public final int videoWidth;
        public final int videoHeight;
        public final String videoCodec;
        public final String audioCodec;

        public PeerConnectionParameters(boolean videoCallEnabled, boolean useCamera2, int videoWidth, int videoHeight,
                                        String videoCodec, String audioCodec) {
            this.videoCallEnabled = videoCallEnabled;
            this.useCamera2 = useCamera2;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoCodec = videoCodec;
            this.audioCodec = audioCodec;
        }
    }

    /** What the connection tells the session. */
    public interface PeerConnectionEvents {
        void onLocalDescription(SessionDescription sdp);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnected();

        void onPeerConnectionClosed();

        void onPeerConnectionStatsReady(StatsReport[] reports);

        /** msgcode null: the other side is told bye. */
        void onPeerConnectionError(String msgcode, String errorDescription);

        void onCameraError(String description);
    }

    private Context context;
    private PeerConnectionParameters parameters;
    private PeerConnectionEvents events;
    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private SurfaceViewRenderer localRender;
    private SurfaceViewRenderer remoteRender;
    private SessionDescription localSdp;
    private SessionDescription remoteSdp;
    private List<IceCandidate> queuedRemoteCandidates = new ArrayList<>();
    private boolean videoEnabled;
    private boolean audioEnabled;
    private boolean micEnabled = true;
    private boolean cameraEnabled = true;
    private boolean frontCamera = true;
    private boolean paused;
    private boolean iceConnected;
    private Integer videoMaxBitrate;

    public static PeerConnectionClient create() {
        return new PeerConnectionClient();
    }

    public void init(Context context, PeerConnectionParameters parameters, PeerConnectionEvents events, boolean renderVideo) {
        this.context = context;
        this.parameters = parameters;
        this.events = events;
        this.videoEnabled = renderVideo && parameters.videoCallEnabled;
        factory = new PeerConnectionFactory();
    }

    public void createPeerConnection(EglBase.Context eglContext, SurfaceViewRenderer local, SurfaceViewRenderer remote,
                                     AppRtcClient.SignalingParameters signalingParameters) {
        setRenderers(local, remote);
        peerConnection = factory.createPeerConnection(new ArrayList<PeerConnection.IceServer>(), new PeerConnection.Observer() {
            @Override
            public void onIceCandidate(IceCandidate candidate) {
                events.onIceCandidate(candidate);
            }

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
                Logger2.debug(TAG, "onIceConnectionChange() , state = [" + newState + "]");
                if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                    events.onIceConnected();
                } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                    events.onPeerConnectionError(null, "ICE connection failed");
                } else if (newState == PeerConnection.IceConnectionState.CLOSED) {
                    events.onPeerConnectionClosed();
                }
            }
        });
    }

    private final SdpObserver sdpObserver = new SdpObserver() {
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            localSdp = sdp;
            if (peerConnection != null) {
                peerConnection.setLocalDescription(sdpObserver, sdp);
            }
            events.onLocalDescription(sdp);
        }

        @Override
        public void onSetSuccess() {
            if (remoteSdp != null) {
                drainCandidates();
            }
        }

        @Override
        public void onCreateFailure(String error) {
            events.onPeerConnectionError(null, "createSDP error: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            events.onPeerConnectionError(null, "setSDP error: " + error);
        }
    };

    public void createOffer() {
        if (peerConnection != null) {
            peerConnection.createOffer(sdpObserver);
        }
    }

    public void createAnswer() {
        if (peerConnection != null) {
            peerConnection.createAnswer(sdpObserver);
        }
    }

    public SessionDescription getRemoteDescription() {
        return remoteSdp;
    }

    /** Before the connection exists the description is only kept. */
    public void setRemoteDescription(SessionDescription sdp) {
        remoteSdp = sdp;
        if (peerConnection != null) {
            peerConnection.setRemoteDescription(sdpObserver, sdp);
        }
    }

    /** A later answer that replaces an early (ringing) one. */
    public void updateRemoteDescription(SessionDescription sdp) {
        setRemoteDescription(sdp);
    }

    public void addRemoteIceCandidate(IceCandidate candidate) {
        if (queuedRemoteCandidates != null) {
            queuedRemoteCandidates.add(candidate);
        } else if (peerConnection != null) {
            peerConnection.addIceCandidate(candidate);
        }
    }

    public void addRemoteIceCandidates(IceCandidate[] candidates) {
        for (IceCandidate candidate : candidates) {
            addRemoteIceCandidate(candidate);
        }
    }

    public void removeRemoteIceCandidates(IceCandidate[] candidates) {
        if (queuedRemoteCandidates != null) {
            for (IceCandidate candidate : candidates) {
                queuedRemoteCandidates.remove(candidate);
            }
        } else if (peerConnection != null) {
            peerConnection.removeIceCandidates(candidates);
        }
    }

    private void drainCandidates() {
        List<IceCandidate> queued = queuedRemoteCandidates;
        queuedRemoteCandidates = null;
        if (queued != null && peerConnection != null) {
            for (IceCandidate candidate : queued) {
                peerConnection.addIceCandidate(candidate);
            }
        }
    }

    /** Polls the connection's statistics once. */
    public void getStats() {
        if (peerConnection != null) {
            peerConnection.getStats(new StatsObserver() {
                @Override
                public void onComplete(StatsReport[] reports) {
                    events.onPeerConnectionStatsReady(reports);
                }
            });
        }
    }

    public void setAudioEnabled(boolean enable) {
        audioEnabled = enable;
    }

    public void setVideoEnabled(boolean enable) {
        videoEnabled = enable;
    }

    public void setMicEnabled(boolean enable) {
        micEnabled = enable;
    }

    public void setCameraEnable(boolean enable) {
        cameraEnabled = enable;
    }

    public void setVideoMaxBitrate(Integer maxBitrateKbps) {
        videoMaxBitrate = maxBitrateKbps;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        if (localRender != null) {
            localRender.setMirror(frontCamera);
        }
    }

    /** Swaps the views of the local and the remote picture. */
    public void switchRender() {
        setRenderers(remoteRender, localRender);
    }

    public void setRenderers(SurfaceViewRenderer local, SurfaceViewRenderer remote) {
        localRender = local;
        remoteRender = remote;
        if (localRender != null) {
            localRender.setMirror(frontCamera);
        }
        if (remoteRender != null) {
            remoteRender.setMirror(false);
        }
    }

    /**
     * Sends a key tone (0-9, 10 for '*', 11 for '#', 12-15 for A-D); false when it cannot go.
     */
    public boolean inputKeypadNumber(int number) {
        return peerConnection != null && audioEnabled && peerConnection.insertDtmf("0123456789*#ABCD".substring(number, number + 1));
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void handleIceConnected() {
        Logger2.debug(TAG, "handleIceConnected() , video = [" + videoEnabled + "], mic = [" + micEnabled
                + "], camera = [" + cameraEnabled + "], paused = [" + paused + "], maxBitrate = [" + videoMaxBitrate + "]");
    }

    public void setIceConnected(boolean connected) {
        iceConnected = connected;
    }

    public void close() {
        if (peerConnection != null) {
            peerConnection.close();
            peerConnection = null;
        }
        if (factory != null) {
            factory.dispose();
            factory = null;
        }
        localRender = null;
        remoteRender = null;
        iceConnected = false;
    }
}
