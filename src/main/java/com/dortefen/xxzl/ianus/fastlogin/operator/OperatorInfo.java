/*
 * Plain data holder for one carrier login result: token, phone, channel, sign, timestamp, session
 * id and type. It has no validation, and every field starts as null or 0 until set.
 */
package com.dortefen.xxzl.ianus.fastlogin.operator;

public class OperatorInfo {
    /**
     * Fields are package-private, so other classes in this package can read them without the
     * getters.
     */
    String data;
    int type;
    String token;
    String phone;
    String channel;
    String sign;
    String timestamp;
    /**
     * The setter accepts any string, including null, without checks.
     */
    String sessionId;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return this.sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setSessionId(String sessionid) {
        this.sessionId = sessionid;
    }

    public String getSessionId() {
        return this.sessionId;
    }
}
