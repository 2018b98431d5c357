package com.dortefen.wmrtc.util;

import android.os.Looper;

/**
 * Thread checks of the room session.
 */
public class ThreadUtils2 {
    public static boolean isMainThread() {
        // A thread without a looper has a null myLooper, so it counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
