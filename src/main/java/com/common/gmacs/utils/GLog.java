/*
 * Wraps android.util.Log so that console output happens only while the static consoleLoggable flag
 * is set, with a message overload and a throwable overload for each level. nativeLog calls go to
 * Logger2 whatever the flag.
 */
package com.common.gmacs.utils;

import android.text.TextUtils;
import android.util.Log;

import com.dortefen.wchat.api.utils.Logger2;

/**
 * 统一Log方法的工具类
 */
public class GLog {

    /**
     * Defaults to false, so nothing reaches the console until it is set to true.
     */
    public static boolean consoleLoggable;

    public static void v(String tag, String message) {
        // Null or empty messages are dropped even when logging is on.
        if (consoleLoggable && !TextUtils.isEmpty(message)) {
            Log.v(tag, message);
        }
    }

    public static void v(String tag, Throwable throwable) {
        if (consoleLoggable) {
            // The throwable's own message is used as the text and may be null; a null throwable
            // throws NullPointerException when the flag is on.
            Log.v(tag, throwable.getMessage(), throwable);
        }
    }

    public static void d(String tag, String message) {
        if (consoleLoggable && !TextUtils.isEmpty(message)) {
            Log.d(tag, message);
        }
    }

    public static void d(String tag, Throwable throwable) {
        if (consoleLoggable) {
            Log.d(tag, throwable.getMessage(), throwable);
        }
    }

    public static void i(String tag, String message) {
        if (consoleLoggable && !TextUtils.isEmpty(message)) {
            Log.i(tag, message);
        }
    }

    public static void i(String tag, Throwable throwable) {
        if (consoleLoggable) {
            Log.i(tag, throwable.getMessage(), throwable);
        }
    }

    public static void w(String tag, String message) {
        if (consoleLoggable && !TextUtils.isEmpty(message)) {
            Log.w(tag, message);
        }
    }

    public static void w(String tag, Throwable throwable) {
        if (consoleLoggable) {
            Log.w(tag, throwable.getMessage(), throwable);
        }
    }

    public static void e(String tag, String message) {
        if (consoleLoggable && !TextUtils.isEmpty(message)) {
            Log.e(tag, message);
        }
    }

    public static void e(String tag, Throwable throwable) {
        if (consoleLoggable) {
            Log.e(tag, throwable.getMessage(), throwable);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        // An empty message drops the whole call, throwable included.
        if (consoleLoggable && !TextUtils.isEmpty(message)) {
            Log.e(tag, message, throwable);
        }
    }

    public static void nativeLog(String log) {
        // Not gated by consoleLoggable.
        Logger2.log(log);
    }

    public static void nativeLog(String tag, String log) {
        Logger2.log(tag, log);
    }
}
