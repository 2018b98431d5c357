package com.dortefen.wmdalite.datastruct.bean;

/**
 * The part every request body starts with: protocol version and app id.
 */
public class VersionInfo {
    /**
     * Subclasses pass version and appid through super first, as DeviceIDParameter does.
     */
    public int version;
    public String appid;

    public VersionInfo(int version, String appid) {
        this.version = version;
        this.appid = appid;
    }
}
