package com.common.gmacs.core;

/**
 * Credentials for one login. The fields are public and can be changed after construction.
 */
public class LoginUser {
    /**
     * 用户的userId
     */
    public String userId;
    /**
     * 用户设备号
     */
    public String deviceId;
    /**
     * 后台IM token
     */
    public String imToken;
    /**
     * user来源
     */
    public int userSource;

    /**
     * @param userId    登录用户的userId
     * @param userSource   用户所属的渠道userSource
     * @param imToken   imToken
     * @param deviceId   设备号
     */
    public LoginUser(String userId, int userSource, String imToken, String deviceId) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.imToken = imToken;
        this.userSource = userSource;
    }

}
