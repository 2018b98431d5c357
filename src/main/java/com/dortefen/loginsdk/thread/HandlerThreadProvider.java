package com.dortefen.loginsdk.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.dortefen.loginsdk.task.TaskExecutor;

/** Runs work in order on the SDK's worker thread. */
public final class HandlerThreadProvider {
    private static Handler handler;

    private HandlerThreadProvider() {
    }

    public static HandlerThread getHandlerThread() {
        return TaskExecutor.getHandlerThread();
    }

    /**
     * Synchronized so that the handler is made once; tasks run one at a time on the worker thread,
     * in the order they were posted.
     */
    public static synchronized void post(Runnable task) {
        if (handler == null) {
            handler = new Handler(getHandlerThread().getLooper());
        }
        handler.post(task);
    }
}
