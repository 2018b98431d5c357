package com.dortefen.xxzl.vcode.util;

import android.util.Log;

/**
 * Error log of the captcha views.
 */
public class Logger2 {

    public static void logError(String tag, String message) {
        // Logged at error level on every build; nothing filters it out.
        Log.e(tag, message);
    }
}
