package com.dortefen.wmrtc.signaling;

import com.dortefen.wmrtc.api.Client;
import com.dortefen.wmrtc.api.RoomInfo;
import com.dortefen.wmrtc.b.ShutdownRequest;
import com.dortefen.wmrtc.b.StreamOutRequest;
import com.dortefen.wmrtc.e.IceServerList;

import java.util.Map;

import org.wrtc.IceCandidate;
import org.wrtc.SessionDescription;

/**
 * The room signalling client: joins a room through the room server and carries the room's
 * requests (offers, answers, candidates, member changes) both ways.
 */
public interface RoomApi {

    void connect(ConnectionParameters connectionParameters);

    void disconnect();

    void reconnect();

    void sendCameraEnabled(boolean enabled);

    void sendMicMute(boolean enabled);

    void sendShutdown(ShutdownRequest shutdown);

    void sendReCreateDownPc(Client client);

    void sendPenetrateMessage(String message);

    void checkInRoom(Client client);

    void inRoom(SessionDescription sdp, String streamIndex);

    void outRoom(StreamOutRequest sor);

    void agreeRemoteUserInRoom(Client client, boolean enable);

    void applicantConfirmJoinRoom(boolean agree);

    void sendAnswerSdp(Client client, String transaction, SessionDescription sdp);

    void sendLocalIceCandidate(Client client, IceCandidate iceCandidate, int beginIndex);

    /**
     * The room parameters of a join (room_id, client_id, token, biz...), the device details sent
     * along, and whether the call loops back to this client.
     */
    class ConnectionParameters {
        public final Map<String, String> params;
        public final Map<String, String> extraParams;
        public final boolean loopback;

        public ConnectionParameters(Map<String, String> params, Map<String, String> extraParams, boolean loopback) {
            this.params = params;
            this.extraParams = extraParams;
            this.loopback = loopback;
        }
    }

    /**
     * What the room tells the session. The signalling client reports under the names of the room
     * protocol (the default methods), which hand each report to the session's handler of it.
     */
    interface RoomEventListener {
        void onConnectedToRoomServer(IceServerList params);

        void onRemoteDescription(Client client, SessionDescription sdp, String transaction);

        void onRoomServerClose(boolean bNotity);

        void onRoomFailure(String description);

        void onServerError(int what, int code, String description);

        void onClientReady(Client client);

        void onSessionError(int what, int code, String description);

        void onLeaveRoomResult(boolean isSuccess);

        void onRemoteUserOutRoom(Client client);

        void onReJoinRoom(RoomInfo info);

        void onCreateOffer();

        void onJoinRoomCheckIn(int result, String reason);

        void onJoinRoomApply(Client client);

        void onJoinRoomConfirm(String roomId, String clientId);

        void onAgreeRemoteUser(int code, Client client);

        void onRemoteCameraState(Client client, String info);

        void onRemoteUserAudioLevel(Client client);

        void onRemoteMicType(Client client, String micState);

        void onRemoteMediaType(Client client, String type);

        void onPenetrateInfo(Client client, String info);

        void onApplicantConfirmResult(Client client, String result);

        void onSignalError(String code);

        void onCoerciveLeave();

        default void onIceServersReady(IceServerList params) {
            onConnectedToRoomServer(params);
        }

        default void onRemoteOffer(Client client, SessionDescription sdp, String transaction) {
            onRemoteDescription(client, sdp, transaction);
        }

        default void onClose(boolean waitForComplete) {
            onRoomServerClose(waitForComplete);
        }

        default void onFatalError(String description) {
            onRoomFailure(description);
        }

        default void onRoomError(int what, int code, String description) {
            onServerError(what, code, description);
        }

        default void onError(int what, int code, String description) {
            onSessionError(what, code, description);
        }

        default void onOutRoomResult(boolean isSuccess) {
            onLeaveRoomResult(isSuccess);
        }

        default void onRestart(RoomInfo info) {
            onReJoinRoom(info);
        }

        default void onCheckInSuccess() {
            onCreateOffer();
        }

        default void onApply(Client client) {
            onJoinRoomApply(client);
        }

        default void onConfirm(String confirmType, String secret) {
            onJoinRoomConfirm(confirmType, secret);
        }

        default void onApplyConfirm(int code, Client client) {
            onAgreeRemoteUser(code, client);
        }

        default void onCameraInfo(Client client, String type) {
            onRemoteCameraState(client, type);
        }

        default void onMuteInfo(Client client, String type) {
            onRemoteMicType(client, type);
        }

        default void onMediaInfo(Client client, String type) {
            onRemoteMediaType(client, type);
        }

        default void onRemoteDown(Client client) {
            onClientReady(client);
        }

        default void onUserShutdown(Client client) {
            onRemoteUserOutRoom(client);
        }

        default void onLeave() {
            onCoerciveLeave();
        }

        default void onStatus(String status) {
            onSignalError(status);
        }
    }
}
