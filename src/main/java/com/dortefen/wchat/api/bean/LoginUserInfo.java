/*
 * Login credentials for one client, namely user id, source, token and device id, copied from the
 * constructor's snake_case arguments.
 */
package com.dortefen.wchat.api.bean;

public class LoginUserInfo {
    /**
     * 登录成功后，client标示
     */
    public String userId;
    public String deviceId;
    public String imToken;
    public int userSource;

    public LoginUserInfo(String user_id, int user_source, String im_token, String device_id) {
        userId = user_id;
        deviceId = device_id;
        imToken = im_token;
        userSource = user_source;
    }
}
