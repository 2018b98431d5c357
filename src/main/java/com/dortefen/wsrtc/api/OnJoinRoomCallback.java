/*
 * Reports the outcome of joining a room: the room id on success, or an error code and message.
 */
package com.dortefen.wsrtc.api;

public interface OnJoinRoomCallback {

    void onJoinRoomSuccess(String roomId);

    void onJoinRoomFail(int errCode, String errMsg);

}
