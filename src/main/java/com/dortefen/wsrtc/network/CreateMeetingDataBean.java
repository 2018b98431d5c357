package com.dortefen.wsrtc.network;

/**
 * The room that the create-meeting call gives: its id, the RTC app and token to join it with, and
 * how long the token lasts.
 */
public class CreateMeetingDataBean {
    /**
     * The room to join; appId and rtcToken below are what the join uses.
     */
    private String roomId;
    private String appId;
    private int channelSource;
    private int mode;
    private String rtcToken;
    /**
     * How long rtcToken stays valid; after that, joining needs a new token from another create
     * call.
     */
    private long ttl;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getChannelSource() {
        return channelSource;
    }

    public void setChannelSource(int channelSource) {
        this.channelSource = channelSource;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getRtcToken() {
        return rtcToken;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }
}
