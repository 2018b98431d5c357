package com.dortefen.wrtc.api;

/**
 * Result of asking the server for a new room: the room id on success, otherwise the reason.
 */
public interface OnRequestRoomCallback {
    /**
     * When success is true, message holds the new room's id.
     */
    void onRequestRoom(boolean success, String message);
}
