package com.dortefen.hrg.offline_webclient.utils;

import android.util.Log;

/**
 * Log of the offline web client, on until switched off.
 */
public class Logger {
    private static final String TAG = "offline_webclient";
    /**
     * volatile, so a switch made on one thread reaches the update thread.
     */
    private static volatile boolean enable = true;

    public static void setEnable(boolean enable) {
        Logger.enable = enable;
    }

    public static void d(String msg) {
        if (enable) Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (enable) Log.e(TAG, msg);
    }
}
