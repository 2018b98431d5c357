package com.dortefen.bangjob.dexsoloader.loader;

import android.util.Log;

/**
 * The plug-in loader's log.
 */
public final class DexLog {

    private DexLog() {
    }

    /**
     * Tags and messages pass to android.util.Log unchanged.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
