package com.dortefen.wbpush.parameter.bean;

/**
 * 申请设备id的入参: protocol version, app id and the device info; the device id is not known yet.
 */
public class DeviceIDParameter {

    public int version;

    public String appid;

    public DeviceInfo info;

    public DeviceIDParameter(int version, String appid, DeviceInfo info) {
        this.version = version;
        this.appid = appid;
        this.info = info;
    }
}
