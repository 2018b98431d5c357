package com.dortefen.wbpush.parameter.bean;

/**
 * The device identity that every request to the push server carries: protocol version, app id
 * and the device id the server gave.
 */
public class DeviceIDInfo {

    public int version;

    public String appid;

    public String devid;

    public DeviceIDInfo(int version, String appid, String devid) {
        this.version = version;
        this.appid = appid;
        this.devid = devid;
    }
}
