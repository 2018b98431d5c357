package com.ellaria.call.common.bean;

/**
 * The meeting room: its id, business line, and the codes of the room and of its host.
 */
public class MeetingRoomBean {
    private String roomId;
    private String biz;
    private String roomCode;
    private String hostCode;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getHostCode() {
        return hostCode;
    }

    @Override
    public String toString() {
        // The text shows only roomId and biz; roomCode and hostCode are kept out of it, so
        // printing a room never shows them.
        return "MeetingRoomBean{roomId=" + roomId + ", biz=" + biz + "}";
    }
}
