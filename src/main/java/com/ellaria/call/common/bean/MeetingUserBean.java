package com.ellaria.call.common.bean;

/**
 * A member of a meeting as the room knows them.
 */
public class MeetingUserBean {
    /**
     * A plain holder: every field starts null and keeps whatever its setter is given, with no
     * checks.
     */
    private String clientId;
    private String userName;
    /**
     * roomId and roomCode are set by callers; nothing here keeps them in step with a
     * MeetingRoomBean.
     */
    private String roomId;
    private String roomCode;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }
}
