/*
 * Sends messages to Log.d, using the tag "WMRTCLog" when no tag is given.
 */
package com.dortefen.android.wmrtckit.utils;

import android.util.Log;

public class WMRTCLogUtils {

    private static final String TAG = "WMRTCLog";

    public static void nativeLog(String msg) {
        nativeLog(TAG, msg);
    }

    public static void nativeLog(String tag, String msg) {
        Log.d(tag, msg);
    }
}
