package com.dortefen.zlog;

import com.dortefen.zlog.abs.IZLogDebug;

/**
 * The logger's own diagnostics, handed to the IZLogDebug given to ZLog.init.
 */
public final class ZLogDebug {

    private ZLogDebug() {
    }

    public static void d(String tag, String msg) {
        // With no hook, before init or when init got null, the diagnostic is dropped.
        IZLogDebug debug = ZLog.getInstance().getDebug();
        if (debug != null) {
            debug.onDebug(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        IZLogDebug debug = ZLog.getInstance().getDebug();
        if (debug != null) {
            debug.onWarn(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        IZLogDebug debug = ZLog.getInstance().getDebug();
        if (debug != null) {
            debug.onZLogError(tag, msg);
        }
    }

    /**
     * Events follow the same rule and reach only a hook given to init.
     */
    public static void onEvent(IZLogDebug.ZLogEvent event) {
        IZLogDebug debug = ZLog.getInstance().getDebug();
        if (debug != null) {
            debug.onZLogEvent(event);
        }
    }
}
