/*
 * Console logging for the library that stays off until setEnabled(true) is called, because every
 * method returns at once while the static flag is false. The methods that take a code print
 * "[code] message" under the caller's tag. The two message methods print "tag:info" under the
 * fixed tag WLogInfo.
 */
package com.dortefen.wblog.log;

import android.util.Log;

public class DebugLog {
    private static boolean enabled = false;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void logError(String tag, int code, String message) {
        if (!enabled) return;
        // Example: logError("Net", 404, "missing") prints "[404] missing" under the tag Net.
        Log.e(tag, "[" + code + "] " + message);
    }

    public static void logInfo(String tag, int code, String message) {
        if (!enabled) return;
        Log.i(tag, "[" + code + "] " + message);
    }

    public static void logVerbose(String tag, int code, String message) {
        if (!enabled) return;
        Log.v(tag, "[" + code + "] " + message);
    }

    public static void logWarn(String tag, int code, String message) {
        if (!enabled) return;
        Log.w(tag, "[" + code + "] " + message);
    }

    public static void logDebug(String tag, int code, String message) {
        if (!enabled) return;
        Log.d(tag, "[" + code + "] " + message);
    }

    public static void logErrorMessage(String tag, String info) {
        if (!enabled) return;
        Log.e("WLogInfo", tag + ":" + info);
    }

    public static void logDebugMessage(String tag, String info) {
        if (!enabled) return;
        Log.d("WLogInfo", tag + ":" + info);
    }
}
