package com.dortefen.zp.tracecontrol;

import com.dortefen.bangjob.permission.LogProxy;

/**
 * The trace control's log.
 */
public final class ZpLog {

    private static final String TAG = "ZpTraceCtrl";

    private ZpLog() {
    }

    public static void d(String msg) {
        LogProxy.d(TAG, msg);
    }

    public static void e(String msg) {
        LogProxy.e(TAG, msg);
    }

    /**
     * The tag becomes the module tag with the caller's tag in brackets, e.g. "ZpTraceCtrl(net)",
     * so every line keeps the common prefix.
     */
    public static void e(String msg, String tag) {
        LogProxy.e(TAG + "(" + tag + ")", msg);
    }
}
