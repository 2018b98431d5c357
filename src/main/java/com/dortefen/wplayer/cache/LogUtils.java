package com.dortefen.wplayer.cache;

import com.dortefen.bangjob.permission.LogProxy;

/**
 * Log output of the player's download cache.
 */
public class LogUtils {
    public static void d(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null", so LogProxy never gets a null
        // message.
        LogProxy.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        LogProxy.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        LogProxy.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        LogProxy.e(tag, String.valueOf(msg));
    }
}
