/*
 * Carries the result of an RTC channel request: a code and message, then channel and user ids,
 * integer source and mode, and an app id, token and uid for the channel, plus a list of audio
 * route strings. The full constructor fills every field but the list. The code-only constructor
 * leaves the strings null and the ints 0, so callers must allow for that before reading the other
 * fields. The list is only ever set through setWhiteListAudioRoute.
 */
package com.zenvelor.wbrtckit.dataInfo;

import java.util.List;

public class RtcProInfo {
    private int code;
    private String message;
    private String channel_id;
    private String user_id;
    private int channel_source;
    private int channel_mode;
    private String channel_appid;
    private String channel_token;
    private String channel_uid;
    /**
     * Null after either constructor; the setter stores the caller's list by reference and the
     * getter returns that same list, so changes made through either side are shared.
     */
    private List<String> whiteListAudioRoute;

    /**
     * Parameters are positional and most are Strings, so swapping, say, channel_token and
     * channel_uid still compiles.
     */
    public RtcProInfo(int code, String message, String channel_id, String user_id, int channel_source, int channel_mode, String channel_appid, String channel_token, String channel_uid) {
        this.code = code;
        this.message = message;
        this.channel_id = channel_id;
        this.user_id = user_id;
        this.channel_source = channel_source;
        this.channel_mode = channel_mode;
        this.channel_appid = channel_appid;
        this.channel_token = channel_token;
        this.channel_uid = channel_uid;
    }

    /**
     * Sets only the code; message, ids and token stay null and channel_source and channel_mode
     * stay 0.
     */
    public RtcProInfo(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getChannel_id() {
        return channel_id;
    }

    /**
     * Writes channel_id, the field returned by getChannel_id.
     */
    public void setChannle_id(String channle_id) {
        this.channel_id = channle_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getChannel_source() {
        return channel_source;
    }

    public void setChannel_source(int channel_source) {
        this.channel_source = channel_source;
    }

    public int getChannel_mode() {
        return channel_mode;
    }

    public void setChannel_mode(int channel_mode) {
        this.channel_mode = channel_mode;
    }

    public String getChannel_appid() {
        return channel_appid;
    }

    public void setChannel_appid(String channel_appid) {
        this.channel_appid = channel_appid;
    }

    public String getChannel_token() {
        return channel_token;
    }

    public void setChannel_token(String channel_token) {
        this.channel_token = channel_token;
    }

    public String getChannel_uid() {
        return channel_uid;
    }

    public void setChannel_uid(String channel_uid) {
        this.channel_uid = channel_uid;
    }

    public void setWhiteListAudioRoute(List<String> whiteListAudioRoute){
        this.whiteListAudioRoute = whiteListAudioRoute;
    }

    public List<String> getWhiteListAudioRoute(){
        return whiteListAudioRoute;
    }

    /**
     * Covers the scalar fields only; the audio route list has to be read through
     * getWhiteListAudioRoute.
     */
    @Override
    public String toString() {
        return "RtcProInfo{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", channle_id='" + channel_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", channel_source=" + channel_source +
                ", channel_mode=" + channel_mode +
                ", channel_appid='" + channel_appid + '\'' +
                ", channel_token='" + channel_token + '\'' +
                ", channel_uid=" + channel_uid +
                '}';
    }
}
