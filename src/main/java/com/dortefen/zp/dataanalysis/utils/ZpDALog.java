/*
 * Wrappers around android.util.Log that prefix every tag with ZpDataAnalysis. Each method first
 * checks the compile-time flag closeLog, which is true, so every call returns without logging.
 */
package com.dortefen.zp.dataanalysis.utils;

import android.text.TextUtils;
import android.util.Log;

public final class ZpDALog {
    /**
     * 是否关闭日志
     */
    public static final boolean closeLog = true;
    private static final String TAG = "ZpDataAnalysis";

    private static String getTag(String tag) {
        // A null or empty tag gives the bare prefix; for example, "net" becomes
        // "ZpDataAnalysis(net)".
        return TextUtils.isEmpty(tag) ? TAG : TAG + "(" + tag + ")";
    }

    public static void D(String log) {
        if (closeLog) {
            return;
        }
        D(null, log);
    }

    public static void D(String tag, String log) {
        if (closeLog) {
            return;
        }
        Log.d(getTag(tag), log);
    }

    public static void E(String log) {
        if (closeLog) {
            return;
        }
        E(null, log);
    }

    public static void E(String tag, String log) {
        if (closeLog) {
            return;
        }
        Log.e(getTag(tag), log);
    }
}
