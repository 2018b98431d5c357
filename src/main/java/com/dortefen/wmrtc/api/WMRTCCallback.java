/*
 * Interface the app implements to receive call events. It covers room status and errors, the join
 * approval flow (check-in, confirm, apply, agree, applicant result), and remote users entering or
 * leaving. Further events report camera state, penetrate messages, audio level, rejoin data,
 * rendering and leaving the room. Events about a remote peer identify it by a Client.
 */
package com.dortefen.wmrtc.api;

import org.wrtc.SurfaceViewRenderer;

/**
 * 客户端回调接口。
 */

public interface WMRTCCallback {

    void onRoomStatus(int status, String message);

    void onError(int status, int msgCode, String message);

    void onJoinRoomCheckIn(int msgCode, String message);

    void onJoinRoomConfirm(String iosid,String android);

    void onJoinRoomApply(Client serveId);

    void onAgreeRemoteUserJoinRoom(int code,Client serveId);

    void onApplicantConfirmResult(Client serveId, String result);

    void onRemoteUserCameraState(Client serveId, String state);

    void onRemoteUserInRoom(Client serveId);

    void onRemoteUserOutRoom(Client serveId);

    void onReJoinRoom(RoomInfo roomInfo);

    void onCallConnected(Client serveId);

    void onPenetrateInfo(Client serveId,String info);

    void onAudioLevelChange(Client serveId, int audioLevel);

    void onFirstFrameRendered(SurfaceViewRenderer renderer);

    void didChangeVideoSize(SurfaceViewRenderer renderer, int width, int height);

    //退出房间事件
    void onExitedRoom();

    //被迫退出房间事件
    void onCoerciveLeaveRoom();

}
