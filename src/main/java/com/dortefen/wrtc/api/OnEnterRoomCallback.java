package com.dortefen.wrtc.api;

/**
 * Result of entering a call's room: connected, or the server's error code and message.
 */
public interface OnEnterRoomCallback {
    void onConnectedRoom();

    /**
     * Called instead of onConnectedRoom when entering fails; status is the server's code.
     */
    void onJoinToRoomError(int status, String msg);
}
