package com.dortefen.bangbang.uicomponents.v2.utils;

import android.util.Log;

/**
 * Log of the component library.
 */
public class Logger {

    private static final String TAG = "uicomponents";

    public static void d(String tag, String msg) {
        // String.valueOf makes a null message log as the text null; the methods without a tag use
        // TAG.
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
