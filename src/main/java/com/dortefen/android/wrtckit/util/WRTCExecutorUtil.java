package com.dortefen.android.wrtckit.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread: at once when called there, otherwise posted to it.
 */
public final class WRTCExecutorUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private WRTCExecutorUtil() {
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable finishes before this returns. From any other thread it
        // runs later, in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
