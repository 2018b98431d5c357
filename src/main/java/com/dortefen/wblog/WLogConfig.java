/*
 * Holds two settings, debug console output and environment, chosen through Builder, plus fixed
 * size and age limits as constants. Builder defaults debug output to off and the environment to
 * online, and build copies both values into a new config.
 */
package com.dortefen.wblog;

public class WLogConfig {

    /**
     * 环境
     */
    public enum WLogEnvironment {
        ENVIRONMENT_ONLINE, //线上环境
        ENVIRONMENT_OFFLINE //离线环境（测试环境）
    }

    public static final int MAX_USER_SIZE = 100;
    /**
     * WLog.writeLog cuts any longer data string to this many characters.
     */
    public static final int MAX_STRING_SIZE = 5000;
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, which fits in int before widening to long.
     */
    public static final long MIN_SDCARD_SIZE = 100 * 1024 * 1024;
    public static final long MAX_TOTAL_FILE_SIZE = 100 * 1024 * 1024;
    public static final long MAX_SINGLE_FILE_SIZE = 10 * 1024 * 1024;
    /**
     * 30 * 24 * 60 * 60 = 2,592,000, and the 1000L factor makes the last multiply long, giving
     * 2,592,000,000 ms, which is above the int maximum.
     */
    public static final long MAX_DELETE_DAY = 30 * 24 * 60 * 60 * 1000L;

    private WLogEnvironment environment = WLogEnvironment.ENVIRONMENT_ONLINE;
    private final boolean debugLogEnable;

    public WLogEnvironment getEnvironment() {
        return environment;
    }

    public boolean isDebugLogEnable() {
        return debugLogEnable;
    }

    private WLogConfig(Builder builder) {
        this.debugLogEnable = builder.debugLogEnable;
        this.environment = builder.environment;
    }

    public static final class Builder {
        boolean debugLogEnable = false;
        WLogEnvironment environment = WLogEnvironment.ENVIRONMENT_ONLINE;

        public WLogConfig build() {
            return new WLogConfig(this);
        }

        /**
         * 设置DebugLog输出是否可见
         *
         * @param debugLogEnable 默认false
         * @return [builder]
         */
        public Builder setDebugLogEnable(boolean debugLogEnable) {
            this.debugLogEnable = debugLogEnable;
            return this;
        }

        /**
         * 设置wlog 的环境 如果不设置则默认为线上环境（ENVIRONMENT_ONLINE）
         *
         * @param environment 分为WLogEnvironment.ENVIRONMENT_OFFLINE（离线环境-测试环境）和WLogEnvironment.ENVIRONMENT_ONLINE（线上环境）
         * @return [builder]
         */
        public Builder setEnvironment(WLogEnvironment environment) {
            // A null here is accepted, and WLog.init then treats it as online because it only
            // checks for OFFLINE.
            this.environment = environment;
            return this;
        }
    }
}
