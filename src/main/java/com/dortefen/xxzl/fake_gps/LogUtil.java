/*
 * Debug and error log helpers that pass the message to JniLib1682500762. LOG_TAG is public and not
 * final, so any caller can change it.
 */
package com.dortefen.xxzl.fake_gps;

import com.fort.andJni.JniLib1682500762;

/**
 * @Description: 日志打印
 */
public class LogUtil {

    public static String LOG_TAG = "xxzl_fingerprint_GPS";

    public LogUtil() {
        JniLib1682500762.cV(this, 16);
    }

    public static void d(String debug) {
        JniLib1682500762.cV(debug, 17);
    }

    public static void e(String error) {
        JniLib1682500762.cV(error, 18);
    }
}
