package com.dortefen.xxzl.fingerprint.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The fingerprint SDK's one scheduler: config fetch, gather and check tasks run on it, off the
 * caller's thread.
 */
public class ThreadMananger {

    private static volatile ThreadMananger instance;

    /**
     * Two threads: at most two tasks run at once, later ones wait in the queue.
     */
    private final ScheduledExecutorService executorService = Executors.newScheduledThreadPool(2);

    private ThreadMananger() {
    }

    public static ThreadMananger getInstance() {
        // Double-checked locking; the volatile field makes a fully built instance visible to other
        // threads.
        if (instance == null) {
            synchronized (ThreadMananger.class) {
                if (instance == null) {
                    instance = new ThreadMananger();
                }
            }
        }
        return instance;
    }

    public ScheduledExecutorService getExecutorService() {
        return executorService;
    }
}
