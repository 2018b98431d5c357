/*
 * Adds an app version, a configured app version, an OS tag and a configuration version to the type
 * and app id passed to VersionInfo, with a getter and setter for each.
 */
package com.dortefen.wmdalite.datastruct.bean;

public class AutoTrackEventParameter extends VersionInfo {

    private String appversion;

    private String config_appversion; // app配置对应的版本
    private String os;
    private int config_version;  // 配置版本号


    public AutoTrackEventParameter(int type, String appId, String appversion, String config_appversion, int config_version) {
        super(type, appId);
        this.appversion = appversion;
        this.config_appversion = config_appversion;
        // The OS tag is always "android" at construction; only setOs changes it.
        this.os = "android";
        this.config_version = config_version;
    }

    public void setConfig_appversion(String config_appversion) {
        this.config_appversion = config_appversion;
    }


    public String getConfig_appversion() {
        return config_appversion;
    }


    public void setOs(String os) {
        this.os = os;
    }

    public String getOs() {
        return os;
    }

    public void setConfig_version(int config_version) {
        this.config_version = config_version;
    }

    public int getConfig_version() {
        return config_version;
    }

    /**
     * The value printed after the "appversion:" label is config_appversion; the appversion field
     * itself is not printed.
     */
    @Override
    public String toString() {
        return " appversion:" + config_appversion + " os:" + os
                + " config_version:" + config_version;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }
}
