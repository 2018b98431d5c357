package com.dortefen.loginsdk.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The login SDK's threads: {@link #execute} runs work on a background pool, {@link #post} and
 * {@link #runOnUiThread} on the main thread, and {@link #getHandlerThread} gives the SDK's
 * long-lived worker thread.
 */
public final class TaskExecutor {
    /**
     * A cached pool makes threads as needed and reuses idle ones, so many tasks at once mean many
     * threads.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static HandlerThread handlerThread;

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void runOnUiThread(Runnable task) {
        // On the main thread, the task runs at once before this returns; from any other thread it
        // is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static synchronized HandlerThread getHandlerThread() {
        // A thread that has quit is replaced by a new one, with a new looper.
        if (handlerThread == null || !handlerThread.isAlive()) {
            handlerThread = new HandlerThread("loginsdk-worker");
            handlerThread.start();
        }
        return handlerThread;
    }
}
