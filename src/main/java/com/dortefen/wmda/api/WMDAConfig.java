/*
 * Mutable holder for the setup values that WMDA.init passes to TrackerManager; it does no
 * validation, and every setter simply stores its argument. Fields left unset stay null, debug
 * defaults to false and envOnline to true.
 */
package com.dortefen.wmda.api;

import android.content.Context;

/**
 * 该类用于WMDA集成时进行基本配置。
 */
public class WMDAConfig {

    private Context context;
    private String appID;
    private String appKey;
    private String encryptKey;
    private String channelID;
    /**
     * Default false, so debug logging stays off unless setDebug(true) is called.
     */
    private boolean debug;//是否开启debug日志
    /**
     * isEnvOnline returns true unless setEnvOnline(false) is called.
     */
    private boolean envOnline = true;//测试或线上环境
    private String extraDevID;//额外设备标识
    /**
     * Holds the receiver for log messages, with or without a Throwable, through the two
     * EventLogCallBack methods; it stays null when never set.
     */
    private EventLogCallBack eventLogCallBack;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setExtraDevID(String extraDevID) {
        this.extraDevID = extraDevID;
    }

    public Context getContext() {
        return context;
    }

    public String getAppID() {
        return appID;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public String getChannelID() {
        return channelID;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setEnvOnline(boolean envOnline) {
        this.envOnline = envOnline;
    }

    public boolean isEnvOnline() {
        return envOnline;
    }

    public String getExtraDevID() {
        return extraDevID;
    }

    public void setEventLogCallBack(EventLogCallBack eventLogCallBack) {
        this.eventLogCallBack = eventLogCallBack;
    }

    public EventLogCallBack getEventLogCallBack() {
        return eventLogCallBack;
    }
}
