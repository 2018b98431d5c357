package com.zenvelor.encryptscheme.log;

import com.dortefen.bangjob.permission.LogProxy;

/**
 * Debug log of the url encryption schemes; off unless sDebugLogEnable is set.
 */
public final class WLogUtils {
    /**
     * Checked on every call; false keeps all debug output off.
     */
    public static boolean sDebugLogEnable = false;

    public static void d(String tag, String msg) {
        if (sDebugLogEnable) {
            LogProxy.d(tag, msg);
        }
    }
}
