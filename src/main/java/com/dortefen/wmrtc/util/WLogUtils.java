package com.dortefen.wmrtc.util;

import android.util.Log;

/**
 * The multi-person room's log: debug lines only while debug logging is on (WMRTC.enableLog),
 * errors and warnings always, and the system log lines always.
 */
public class WLogUtils {
    private static boolean sDebugLogEnable = false;

    public static void setsDebugLogEnable(boolean enable) {
        sDebugLogEnable = enable;
    }

    public static void v(String tag, String msg) {
        if (sDebugLogEnable) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (sDebugLogEnable) {
            Log.d(tag, msg);
        }
    }

    /**
     * Info lines count as debug output and are gated the same way.
     */
    public static void i(String tag, String msg) {
        if (sDebugLogEnable) {
            Log.i(tag, msg);
        }
    }

    /**
     * Warnings and errors ignore the debug switch.
     */
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Always logged, for lines that must appear even with debug logging off.
     */
    public static void systemLogd(String tag, String msg) {
        Log.d(tag, msg);
    }
}
