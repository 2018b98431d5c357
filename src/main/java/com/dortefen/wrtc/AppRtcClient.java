package com.dortefen.wrtc;

import org.wrtc.IceCandidate;
import org.wrtc.SessionDescription;

import java.util.List;
import java.util.Map;

/**
 * The signalling channel of one call (implemented by WebSocketRTCClient).
 */
public interface AppRtcClient {
    void connectToRoom(RoomConnectionParameters parameters);

    /** Sends a command such as accept, refuse, cancel, bye, busy or transmit, as its fields. */
    void sendMessage(Map<String, String> message);

    void sendOfferSdp(SessionDescription sdp);

    void sendAnswerSdp(SessionDescription sdp);

    void sendIceCandidate(IceCandidate candidate);

    /** Tells the other side that these local candidates are gone. */
    void sendIceCandidates(IceCandidate[] candidates);

    /** Leaves the room and closes the channel. */
    void disconnectFromRoom();

    /** Closes the channel without leaving. */
    void close();

    /** What a join asks for. */
    class RoomConnectionParameters {
        public final String roomUrl;
        public final String roomId;
        public final boolean isCaller;
        public final String type;
        public final String isMixCall;
        public final String userId;
        public final String bsPara;
        public String verifyParams;

        public RoomConnectionParameters(String roomUrl, String roomId, boolean isCaller, String type,
                                        String isMixCall, String userId, String bsPara) {
            this.roomUrl = roomUrl;
            this.roomId = roomId;
            this.isCaller = isCaller;
            this.type = type;
            this.isMixCall = isMixCall;
            this.userId = userId;
            this.bsPara = bsPara;
        }
    }

    /** What the server answers to a join. */
    class SignalingParameters {
        public final boolean initiator;
        public final SessionDescription offerSdp;
        public final List<IceCandidate> iceCandidates;

        public SignalingParameters(boolean initiator, SessionDescription offerSdp, List<IceCandidate> iceCandidates) {
            this.initiator = initiator;
            this.offerSdp = offerSdp;
            this.iceCandidates = iceCandidates;
        }

        @Override
        public String toString() {
            return "initiator=" + initiator + ", offer=" + (offerSdp != null);
        }
    }

    /** What the channel tells the session; called on the channel's thread. */
    interface AppRtcClientEvents {
        void onConnectedToRoom(SignalingParameters params);

        void onRemoteDescription(boolean isInit, SessionDescription sdp);

        void onRemoteIceCandidate(IceCandidate candidate);

        void onRemoteIceCandidatesRemoved(IceCandidate[] candidates);

        void onChannelClose();

        void onCmdChannelBye(int code, String message);

        void onCmdChannelExtend(int code, String message);

        void onChannelError(String description);

        void onJoinRoomError(int errcode, String errorDescription);

        void onCmdMessage(String text, int msgcode, String addon);

        void onTransmitMessage(String content);

        void onServerInfoMessage(String extra);
    }
}
