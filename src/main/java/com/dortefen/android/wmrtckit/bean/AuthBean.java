package com.dortefen.android.wmrtckit.bean;

/**
 * The answer to a multi-person interview room's entry check: code "0" lets the user in with
 * clientId and token, any other code is refused with tip. remainTime is the room's time left in
 * seconds, sent as text.
 */
public class AuthBean {
    public String code;
    public String tip;
    public String clientId;
    public String token;
    public String name;
    public String icon;
    /**
     * Seconds as text, e.g. "120" for two minutes; parse it before use.
     */
    public String remainTime;
    public String ownerClientId;
    public String position;

    @Override
    public String toString() {
        // token and icon are left out, so logging this does not write the room token.
        return "AuthBean{" +
                "code=" + code +
                ", tip=" + tip +
                ", clientId=" + clientId +
                ", name=" + name +
                ", remainTime=" + remainTime +
                ", ownerClientId=" + ownerClientId +
                ", position=" + position +
                '}';
    }
}
