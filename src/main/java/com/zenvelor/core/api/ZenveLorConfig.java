package com.zenvelor.core.api;

/**
 * The media SDK's switches: its log output is off until the app enables it.
 */
public class ZenveLorConfig {
    /**
     * volatile, so a switch made on one thread is seen by logging on the others.
     */
    private static volatile boolean logEnabled;

    public static void enableLog(boolean enable) {
        logEnabled = enable;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }
}
