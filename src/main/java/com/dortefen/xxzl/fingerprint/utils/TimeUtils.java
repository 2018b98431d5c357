package com.dortefen.xxzl.fingerprint.utils;

/**
 * Clock values of the fingerprint SDK.
 */
public class TimeUtils {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
