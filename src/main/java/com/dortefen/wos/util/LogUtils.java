package com.dortefen.wos.util;

import android.util.Log;

import com.dortefen.wos.api.DeviceInfo2;

/**
 * The upload SDK's log, on while WUploadManager.setOpenLog(true).
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void debug(String tag, String msg) {
        // Debug lines follow the SDK's debug switch; errors are always logged.
        if (DeviceInfo2.isDebug()) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
