package com.dortefen.wmrtc.e;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.dortefen.wmrtc.api.Client;
import com.dortefen.wmrtc.util.WLogUtils;

import org.wrtc.Camera3Event;
import org.wrtc.EglBase;
import org.wrtc.IceCandidate;
import org.wrtc.PeerConnection;
import org.wrtc.PeerConnectionFactory;
import org.wrtc.SdpObserver;
import org.wrtc.SessionDescription;
import org.wrtc.StatsObserver;
import org.wrtc.StatsReport;
import org.wrtc.SurfaceViewRenderer;
import org.wrtc.VideoRenderer;

/**
 * One peer connection of a room: the local (sending) stream or one remote (receiving) stream.
 * It makes the offer or answer, applies the remote description, passes candidates and state
 * changes to its PeerListener, and polls statistics while asked to. Work runs on its own thread.
 */
public class PeerConnectionWrapper {
    private static final String TAG = "PeerConnectionWrapper";
    /** How many times a dropped connection of one client may be made again. */
    private static final int MAX_RECREATE_COUNT = 3;

    /**
     * The media settings of a room's connections.
     */
    public static class PeerConfig {
        public final boolean videoCallEnabled;
        public final boolean loopback;
        public final boolean tracing;
        public final boolean useCamera2;
        public final int videoWidth;
        public final int videoHeight;
        public final int videoFps;
        public final int videoStartBitrate;
        public final String videoCodec;
        public final boolean videoCodecHwAcceleration;
        public final boolean captureToTexture;
        public final int audioStartBitrate;
        public final String audioCodec;
        public final boolean noAudioProcessing;
        public final boolean aecDump;
        public final boolean useOpenSLES;
        public final boolean disableBuiltInAEC;
        public final boolean disableBuiltInAGC;
        public final boolean disableBuiltInNS;
        public final boolean enableLevelControl;
        public final boolean enableQualityScaler;
        public final int minBitrate;
        public final int maxBitrate;

        public PeerConfig(boolean videoCallEnabled, boolean loopback, boolean tracing, boolean useCamera2,
                          int videoWidth, int videoHeight, int videoFps, int videoStartBitrate, String videoCodec,
                          boolean videoCodecHwAcceleration, boolean captureToTexture, int audioStartBitrate,
                          String audioCodec, boolean noAudioProcessing, boolean aecDump, boolean useOpenSLES,
                          boolean disableBuiltInAEC, boolean disableBuiltInAGC, boolean disableBuiltInNS,
                          boolean enableLevelControl, boolean enableQualityScaler, int minBitrate, int maxBitrate) {
            this.videoCallEnabled = videoCallEnabled;
            this.loopback = loopback;
            this.tracing = tracing;
            this.useCamera2 = useCamera2;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoStartBitrate = videoStartBitrate;
            this.videoCodec = videoCodec;
            this.videoCodecHwAcceleration = videoCodecHwAcceleration;
            this.captureToTexture = captureToTexture;
            this.audioStartBitrate = audioStartBitrate;
            this.audioCodec = audioCodec;
            this.noAudioProcessing = noAudioProcessing;
            this.aecDump = aecDump;
            this.useOpenSLES = useOpenSLES;
            this.disableBuiltInAEC = disableBuiltInAEC;
            this.disableBuiltInAGC = disableBuiltInAGC;
            this.disableBuiltInNS = disableBuiltInNS;
            this.enableLevelControl = enableLevelControl;
            this.enableQualityScaler = enableQualityScaler;
            this.minBitrate = minBitrate;
            this.maxBitrate = maxBitrate;
        }
    }

    /**
     * What a connection tells the session.
     */
    public interface PeerListener {
        void onLocalDescription(Client client, SessionDescription sdp);

        void onIceCandidate(Client client, IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] iceCandidates);

        void onIceConnectionChange2(Client client, PeerConnection.IceConnectionState connectionState);

        void onPeerConnectionClosed(Client client);

        void onPeerConnectionError(Client client, String errorType, String description);

        void onCameraError(String description);

        void onSetCameraEnable(boolean enable);

        void onMicMuteSet(boolean enable);

        void onStatsReport(Client client, StatsReport[] reports);
    }

    private Context context;
    private PeerConfig config;
    private PeerListener listener;
    private boolean sending;
    private Client client;
    private int recreateCount;
    private boolean callConnected;
    private boolean connected;
    private boolean micEnabled = true;
    private boolean cameraEnabled = true;
    private boolean frontCamera = true;
    private boolean statsEnabled;
    private int statsPeriodMs;
    private HandlerThread thread;
    private Handler handler;
    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private VideoRenderer.Callbacks localRender;
    private SurfaceViewRenderer remoteRender;
    private Camera3Event cameraEvents;

    /**
     * Must come before any method that posts; without a handler, post logs and drops the work.
     */
    public void init(Context context, PeerConfig config, PeerListener listener, boolean sending) {
        this.context = context;
        this.config = config;
        this.listener = listener;
        this.sending = sending;
        thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public int getRecreateCount() {
        return recreateCount;
    }

    public void setRecreateCount(int count) {
        recreateCount = count;
    }

    /**
     * Counts one more making of this client's connection; false once the allowance is used up.
     */
    public boolean canRecreate() {
        // Counts even when the answer is false; setRecreateCount is the only way back down.
        recreateCount++;
        return recreateCount <= MAX_RECREATE_COUNT;
    }

    /**
     * The factory is made on the connection's thread; a later createPeerConnection is posted after
     * it and sees it.
     */
    public void createPeerConnectionFactory(EglBase.Context eglContext, VideoRenderer.Callbacks localRender,
                                            SurfaceViewRenderer remoteRender, boolean local, Camera3Event cameraEvents) {
        this.localRender = localRender;
        this.remoteRender = remoteRender;
        this.cameraEvents = cameraEvents;
        post(new Runnable() {
            @Override
            public void run() {
                factory = new PeerConnectionFactory();
            }
        });
    }

    public void createPeerConnection(final IceServerList iceServers) {
        post(new Runnable() {
            @Override
            public void run() {
                // Reported when createPeerConnection runs before any factory was made.
                if (factory == null) {
                    listener.onPeerConnectionError(client, "createPeerConnection", "factory not created");
                    return;
                }
                peerConnection = factory.createPeerConnection(iceServers == null ? null : iceServers.iceServers,
                        new PeerConnection.Observer() {
                            @Override
                            public void onIceCandidate(IceCandidate candidate) {
                                listener.onIceCandidate(client, candidate);
                            }

                            @Override
                            public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
                                // True only while the state is CONNECTED; every other state clears
                                // it.
                                connected = newState == PeerConnection.IceConnectionState.CONNECTED;
                                // CLOSED goes only to onPeerConnectionClosed, every other state
                                // only to onIceConnectionChange2.
                                if (newState == PeerConnection.IceConnectionState.CLOSED) {
                                    listener.onPeerConnectionClosed(client);
                                } else {
                                    listener.onIceConnectionChange2(client, newState);
                                }
                            }
                        });
                // Stats asked for before the connection existed start here, since scheduleStats
                // does nothing while peerConnection is null.
                if (statsEnabled) {
                    scheduleStats();
                }
            }
        });
    }

    /**
     * One observer for all offers, answers and remote descriptions. A created description goes to
     * the listener as it is; errors carry "createSDP" or "setSDP" as their type.
     */
    private final SdpObserver sdpObserver = new SdpObserver() {
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            listener.onLocalDescription(client, sdp);
        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String error) {
            listener.onPeerConnectionError(client, "createSDP", error);
        }

        @Override
        public void onSetFailure(String error) {
            listener.onPeerConnectionError(client, "setSDP", error);
        }
    };

    public void createOffer() {
        post(new Runnable() {
            @Override
            public void run() {
                // Offers asked for before the connection exists are dropped without an error.
                if (peerConnection != null) {
                    peerConnection.createOffer(sdpObserver);
                }
            }
        });
    }

    public void createAnswer() {
        post(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null) {
                    peerConnection.createAnswer(sdpObserver);
                }
            }
        });
    }

    public void setRemoteDescription(final SessionDescription sdp) {
        // A null description is ignored without an error.
        if (sdp == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null) {
                    peerConnection.setRemoteDescription(sdpObserver, sdp);
                }
            }
        });
    }

    /**
     * periodMs is the delay before the first poll and between polls. Disabling only clears the
     * flag, and the next poll then stops.
     */
    public void enableStatsEvents(boolean enable, int periodMs) {
        statsEnabled = enable;
        statsPeriodMs = periodMs;
        if (enable) {
            scheduleStats();
        }
    }

    private void scheduleStats() {
        post(new Runnable() {
            @Override
            public void run() {
                if (!statsEnabled || peerConnection == null) {
                    return;
                }
                // Removing first keeps one pending poll, however often stats are enabled.
                handler.removeCallbacks(statsTask);
                handler.postDelayed(statsTask, statsPeriodMs);
            }
        });
    }

    private final Runnable statsTask = new Runnable() {
        @Override
        public void run() {
            if (!statsEnabled || peerConnection == null) {
                return;
            }
            // Stats arrive asynchronously; the next poll is scheduled without waiting for them.
            // With 1000 ms, one poll about every second.
            peerConnection.getStats(new StatsObserver() {
                @Override
                public void onComplete(StatsReport[] reports) {
                    listener.onStatsReport(client, reports);
                }
            });
            handler.postDelayed(this, statsPeriodMs);
        }
    };

    public void setCallConnected(boolean callConnected) {
        this.callConnected = callConnected;
    }

    public boolean isConnected() {
        return connected;
    }

    public void switchCamera() {
        // Only a sending connection with video has a camera.
        if (!sending || config == null || !config.videoCallEnabled) {
            listener.onCameraError("no camera to switch");
            return;
        }
        frontCamera = !frontCamera;
    }

    public void setMicEnabled(boolean enable) {
        micEnabled = enable;
        listener.onMicMuteSet(enable);
    }

    public void setCameraEnabled(boolean enable) {
        cameraEnabled = enable;
        listener.onSetCameraEnable(enable);
    }

    public void close() {
        // Cleared at once, so a poll that is already queued returns without stats.
        statsEnabled = false;
        post(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(statsTask);
                if (peerConnection != null) {
                    peerConnection.close();
                    // Nulled, so offers, answers and descriptions asked for afterwards do nothing.
                    peerConnection = null;
                }
            }
        });
    }

    /**
     * Frees the factory and ends the connection's thread, after the work already posted.
     */
    public void dispose() {
        post(new Runnable() {
            @Override
            public void run() {
                if (factory != null) {
                    factory.dispose();
                    factory = null;
                }
            }
        });
        // quitSafely still runs messages that are already due, so the freeing above runs first;
        // delayed polls are dropped.
        if (thread != null) {
            thread.quitSafely();
            thread = null;
        }
    }

    /**
     * Same as dispose, and also lets go of the renderers and camera events.
     */
    public void release() {
        dispose();
        localRender = null;
        remoteRender = null;
        cameraEvents = null;
    }

    private void post(Runnable task) {
        // Read once, so the check and the post use the same handler.
        Handler h = handler;
        if (h != null) {
            h.post(task);
        } else {
            WLogUtils.e(TAG, "used before init or after dispose");
        }
    }
}
