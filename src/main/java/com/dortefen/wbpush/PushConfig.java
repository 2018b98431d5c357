/*
 * Builder-style holder of push settings: each setter assigns one field and returns this, so calls
 * chain, as in new PushConfig().setAppId(id).setEnableLog(true).
 */
package com.dortefen.wbpush;

import com.dortefen.wbpush.logger.ILogger;

public final class PushConfig {
    /**
     * Package-private, so only code in com.dortefen.wbpush sees these fields; the three app
     * strings stay null until set.
     */
    String appId;
    String appKey;
    String appPn;

    //是否在线上环境
    boolean onlineEnvironment = true;
    //自动跳转
    boolean enableJump = true;
    /**
     * These two flags default to false, unlike the two flags above.
     */
    boolean enableLog = false;
    boolean enableUpdateHms = false;
    ILogger logger;

    public PushConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public PushConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public PushConfig setAppPn(String appPn) {
        this.appPn = appPn;
        return this;
    }

    public PushConfig setEnableJump(boolean enableJump) {
        this.enableJump = enableJump;
        return this;
    }

    public PushConfig setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public PushConfig setEnableUpdateHms(boolean enableUpdateHms) {
        this.enableUpdateHms = enableUpdateHms;
        return this;
    }

    public PushConfig setILogger(ILogger logger) {
        this.logger = logger;
        return this;
    }

    public PushConfig setOnlineEnvironment(boolean onlineEnvironment) {
        this.onlineEnvironment = onlineEnvironment;
        return this;
    }
}
