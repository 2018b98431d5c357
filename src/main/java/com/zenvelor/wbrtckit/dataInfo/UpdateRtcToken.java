/*
 * Carries a refreshed channel token together with a code, message, channel id and user id. The
 * code-only constructor leaves every string null. Here the channel id field and its accessors are
 * spelt channle_id, while RtcProInfo uses getChannel_id, so code copying between the two must map
 * the names by hand.
 */
package com.zenvelor.wbrtckit.dataInfo;

public class UpdateRtcToken {
    private int code;
    private String message;
    private String channle_id;
    private String user_id;
    private String channel_token;

    /**
     * Every argument after the code is a String, so passing them in the wrong order still
     * compiles.
     */
    public UpdateRtcToken(int code, String message, String channle_id, String user_id, String channel_token) {
        this.code = code;
        this.message = message;
        this.channle_id = channle_id;
        this.user_id = user_id;
        this.channel_token = channel_token;
    }

    /**
     * Sets only the code; message, channle_id, user_id and channel_token stay null.
     */
    public UpdateRtcToken(int code) {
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

    public String getChannle_id() {
        return channle_id;
    }

    public void setChannle_id(String channle_id) {
        this.channle_id = channle_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getChannel_token() {
        return channel_token;
    }

    public void setChannel_token(String channel_token) {
        this.channel_token = channel_token;
    }

    @Override
    public String toString() {
        return "UpdateRtcToken{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", channle_id='" + channle_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", channel_token='" + channel_token + '\'' +
                '}';
    }
}
