/*
 * Groups the string identifiers and credentials handed over at initialisation: app, channel and
 * user ids, the RTC token, the rtm_userid, biz, and the stream and client type strings. Only the
 * default constructor exists, so every field stays null until its setter is called. Nothing here
 * validates, trims or checks them against each other, and the getters return exactly what was set.
 */
package com.zenvelor.wbrtckit.boot.params;

public class WBInitConfig {
    private String appID;
    private String channel_id;
    private String user_id;
    private String rtc_token;
    private String rtm_userid;
    private String biz;
    private String stream_type;
    private String client_type;

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRtc_token() {
        return rtc_token;
    }

    public void setRtc_token(String rtc_token) {
        this.rtc_token = rtc_token;
    }

    public String getRtm_userid() {
        return rtm_userid;
    }

    public void setRtm_userid(String rtm_userid) {
        this.rtm_userid = rtm_userid;
    }

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public String getStream_type() {
        return stream_type;
    }

    public void setStream_type(String stream_type) {
        this.stream_type = stream_type;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    /**
     * Each field is joined by string concatenation, so an unset field shows as the text null
     * rather than failing.
     */
    @Override
    public String toString() {
        return "WBInitConfig{" +
                "appID='" + appID + '\'' +
                ", channel_id='" + channel_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", rtc_token='" + rtc_token + '\'' +
                ", rtm_userid='" + rtm_userid + "'," +
                "biz= "+biz+"'"+
                ", stream_type='" + stream_type + '\'' +
                ", client_type='" + client_type + '\'' +
                '}';
    }
}
