package com.dortefen.wbpush.logging;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务: post and postDelayed run tasks one after another on one background thread;
 * execute runs a task on a pool thread at once.
 */
public class BackgroundTaskRunner {

    private static Handler handler;

    /**
     * A cached pool adds a thread when all are busy, so a task given to execute never waits behind
     * another.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Synchronized so that two first callers cannot start two HandlerThreads; the thread is never
     * quit, so it lasts as long as the process.
     */
    private static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("wpush-background");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void post(Runnable task) {
        getHandler().post(task);
    }

    /** Runs the task after delayMillis milliseconds. */
    public static void postDelayed(Runnable task, long delayMillis) {
        getHandler().postDelayed(task, delayMillis);
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
