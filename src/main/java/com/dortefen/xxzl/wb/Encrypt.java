/*
 * Loads the whitebox native library and runs one native routine on the main looper after a delay
 * given in seconds. send drops any pending run first, so only the latest call's delay counts; for
 * example, 5 seconds becomes 5000 ms.
 */
package com.dortefen.xxzl.wb;

import android.os.Handler;
import android.os.Looper;

public final class Encrypt {
    static {
        System.loadLibrary("whitebox");
    }

    private static native void native_loop();


    private static Handler sHadler;
    private static Runnable runnable;

    static {
        sHadler = new Handler(Looper.getMainLooper());
        runnable = new Runnable() {
            @Override
            public void run() {
                native_loop();
            }
        };
    }

    public static void send(long delaySeconds) {
        sHadler.removeCallbacks(runnable);
        sHadler.postDelayed(runnable, delaySeconds * 1000);
    }
}
