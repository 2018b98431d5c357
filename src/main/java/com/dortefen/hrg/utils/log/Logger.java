package com.dortefen.hrg.utils.log;

import android.util.Log;

import com.dortefen.wand.spi.android.ServiceProvider;

/**
 * Log lines of the hrg libraries: written by the app's ILog service when one is registered,
 * otherwise by android.util.Log.
 */
public class Logger {
    private static final String DEFAULT_TAG = "hrg";

    /**
     * Looked up on every call, so a service registered later is used from then on. A lookup that
     * throws counts as no service.
     */
    private static ILog log() {
        try {
            return ServiceProvider.getService(ILog.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        ILog log = log();
        if (log != null) log.d(tag, msg);
        else Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        ILog log = log();
        if (log != null) log.i(tag, msg);
        else Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        ILog log = log();
        if (log != null) log.w(tag, msg);
        else Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        ILog log = log();
        if (log != null) log.e(tag, msg);
        else Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    /**
     * The whole stack trace as text, under the "hrg" tag.
     */
    public static void e(Throwable e) {
        e(DEFAULT_TAG, Log.getStackTraceString(e));
    }
}
