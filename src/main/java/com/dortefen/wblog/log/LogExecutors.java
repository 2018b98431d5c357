package com.dortefen.wblog.log;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads of the log SDK: one serial executor for the log state and its files, one for
 * background chores, one for the log server's requests; results are posted to the main thread.
 */
public class LogExecutors {

    /**
     * A single thread: tasks run one at a time, in the order submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    /**
     * Starts a thread per concurrent request and reuses idle ones.
     */
    public static final ExecutorService networkExecutor = Executors.newCachedThreadPool();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        // Runs the task later on the main thread, even when called from it.
        mainHandler.post(task);
    }
}
