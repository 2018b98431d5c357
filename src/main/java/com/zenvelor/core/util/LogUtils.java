package com.zenvelor.core.util;

import android.util.Log;

import com.zenvelor.core.api.ZenveLorConfig;

/**
 * Log output of the media SDK.
 */
public class LogUtils {
    /**
     * Tag used by the overloads that take no tag.
     */
    private static final String DEFAULT_TAG = "zenvelor";

    public static void v(String tag, String msg) {
        // The switch is read on every call, so turning logging on or off applies to the next
        // message.
        if (!ZenveLorConfig.isLogEnabled()) {
            return;
        }
        // String.valueOf prints a null message as "null".
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (!ZenveLorConfig.isLogEnabled()) {
            return;
        }
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (!ZenveLorConfig.isLogEnabled()) {
            return;
        }
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (!ZenveLorConfig.isLogEnabled()) {
            return;
        }
        Log.i(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (!ZenveLorConfig.isLogEnabled()) {
            return;
        }
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        if (!ZenveLorConfig.isLogEnabled()) {
            return;
        }
        Log.w(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (!ZenveLorConfig.isLogEnabled()) {
            return;
        }
        Log.e(tag, String.valueOf(msg));
    }
}
