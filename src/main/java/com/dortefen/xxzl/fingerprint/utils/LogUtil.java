package com.dortefen.xxzl.fingerprint.utils;

import android.util.Log;

/**
 * Log of the fingerprint SDK.
 */
public class LogUtil {

    /**
     * One fixed tag for every log line of the fingerprint SDK.
     */
    public static final String TAG = "xxzl_fingerprint";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
