package com.dortefen.wmdalite.datastruct.bean;

/**
 * The body of the device-id request: protocol version, app id and the device's facts.
 */
public class DeviceIDParameter extends VersionInfo {
    /**
     * info is stored as given, null included.
     */
    public DeviceInfo info;

    public DeviceIDParameter(int version, String appid, DeviceInfo info) {
        super(version, appid);
        this.info = info;
    }
}
