package com.zenvelor.videocache.log;

import com.dortefen.bangjob.permission.LogProxy;

/**
 * Log output of the segment store and the m3u8 parser; debug output only when debug logging of the
 * cache is on (WLogUtils.sDebugLogEnable).
 */
public final class Logger2 {

    public static void debug(String tag, String msg) {
        // Only debug output checks the switch. info and error always log.
        if (WLogUtils.sDebugLogEnable) {
            LogProxy.d(tag, msg);
        }
    }

    /**
     * d and log are aliases of debug, under the same switch.
     */
    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogProxy.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogProxy.e(tag, msg);
    }
}
