/*
 * Reports a room join: the channel id on success, or a code and message on failure.
 */
package com.dortefen.wrtc.api;

public interface OnJoinRoomCallback {
  void onJoinRoomSuccess(String channelId);

  void onJoinRoomFail(int code, String msg);
}
