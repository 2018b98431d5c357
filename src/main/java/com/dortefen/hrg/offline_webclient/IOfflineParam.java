package com.dortefen.hrg.offline_webclient;

/**
 * What the app tells the offline web client: who asks for packages, where, and how often.
 */
public interface IOfflineParam {
    String appVersion();

    String appType();

    String platform();

    String devId();

    /**
     * The base url. PackageManager appends appVersion, appType, platform and devId as query
     * parameters.
     */
    String checkUpdateUrl();

    /**
     * Least time in milliseconds between two update checks.
     */
    long autoUpdateMinInterval();

    /**
     * Whether to check for updates each time the app goes to the background.
     */
    boolean backgroundAutoUpdate();
}
