/*
 * Mutable pair of a device id and a token that can be passed around as one object; both fields
 * stay null until set.
 */
package com.dortefen.xxzl.deviceid.task;

/**
 * 设备对外数据持有类
 */

public class IdHolder {
    private String deviceId;
    private String token;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
