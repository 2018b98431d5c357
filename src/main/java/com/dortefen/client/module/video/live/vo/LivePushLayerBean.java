/*
 * Settings for pushing a live stream: video width, height, frame rate, bit rate and camera choice,
 * and the push URL. It also holds the app, source, biz and channel identifiers and the RTC room,
 * client, token and secret, plus display details such as cover, title, online count and creation
 * time. Most fields are private and reached through getters and setters. The class holds no logic.
 * toString prints the push and RTC settings and the title, and leaves out cover_url, ext_json,
 * online_num, create_time and flv_address.
 */
package com.dortefen.client.module.video.live.vo;

public class LivePushLayerBean {

    private int liveCount;

    private String cover_url;

    private String ext_json;

    private int online_num;

    /**
     * The creation time is kept as a String; nothing here parses or checks its format.
     */
    private String create_time;

    private String title;

    private String flv_address;

    /**
     * width and height are plain ints with no unit or range check; both read zero until their
     * setters run.
     */
    private int width;

    private int height;

    private int frameRate;

    /**
     * The setter stores any int for the bit rate, including zero or negative values, and the code
     * fixes no unit.
     */
    private int bitRate;

    /**
     * Defaults to false, so the front camera is not selected until setCameraFront(true) is called.
     */
    private boolean cameraFront;

    private String pushUrl;

    /**
     * appId, source and channelId are longs here, while LiveInfoVo holds the same-named values as
     * Strings; converting between them with Long.parseLong throws NumberFormatException on
     * non-numeric text.
     */
    private long appId;

    private long source;

    private String biz;

    private long channelId;

    private String rtcRoomId;

    private String rtcClientId;

    private String rtcToken;

    private String rtcSecret;

    /**
     * 直播间当前观看人数
     */
    private int watcherCount;

    /**
     * 直播间点赞数
     */
    private int likeCount;


    /**
     * Accessor names keep the snake case of their fields, so bean introspection sees a property
     * named cover_url, not coverUrl.
     */
    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getExt_json() {
        return ext_json;
    }

    public void setExt_json(String ext_json) {
        this.ext_json = ext_json;
    }

    public int getOnline_num() {
        return online_num;
    }

    public void setOnline_num(int online_num) {
        this.online_num = online_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getFlv_address() {
        return flv_address;
    }

    public void setFlv_address(String flv_address) {
        this.flv_address = flv_address;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }
    //视频宽度
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
    //视频高度
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
    //视频帧率
    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }
    //视频码率
    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }
    //是否是前置摄像头
    public boolean isCameraFront() {
        return cameraFront;
    }

    public void setCameraFront(boolean cameraFront) {
        this.cameraFront = cameraFront;
    }
    //推流地址
    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public long getSource() {
        return source;
    }

    public void setSource(long source) {
        this.source = source;
    }

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public String getRtcRoomId() {
        return rtcRoomId;
    }

    public void setRtcRoomId(String rtcRoomId) {
        this.rtcRoomId = rtcRoomId;
    }

    public String getRtcClientId() {
        return rtcClientId;
    }

    public void setRtcClientId(String rtcClientId) {
        this.rtcClientId = rtcClientId;
    }

    public String getRtcToken() {
        return rtcToken;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }

    public String getRtcSecret() {
        return rtcSecret;
    }

    public void setRtcSecret(String rtcSecret) {
        this.rtcSecret = rtcSecret;
    }

    /**
     * Fields print in a fixed order starting with liveCount. String values are wrapped in single
     * quotes and unset ones print as null, e.g. pushUrl='null' before setPushUrl is called.
     */
    @Override
    public String toString() {
        return "LivePushLayerBean{" +
                "liveCount=" + liveCount +
                ", width=" + width +
                ", height=" + height +
                ", frameRate=" + frameRate +
                ", bitRate=" + bitRate +
                ", cameraFront=" + cameraFront +
                ", pushUrl='" + pushUrl + '\'' +
                ", appId=" + appId +
                ", source=" + source +
                ", biz='" + biz + '\'' +
                ", channelId=" + channelId +
                ", rtcRoomId='" + rtcRoomId + '\'' +
                ", rtcClientId='" + rtcClientId + '\'' +
                ", rtcToken='" + rtcToken + '\'' +
                ", rtcSecret='" + rtcSecret + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
