package com.dortefen.loginsdk.task;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public final class TaskDispatcher {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskDispatcher() {
    }

    /**
     * The task runs on the main thread after delayMillis, whichever thread posts it.
     */
    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
