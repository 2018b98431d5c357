package com.dortefen.wmdalite.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests, one at a time, off the caller's thread.
 */
public class RequestQueue {

    /**
     * A single thread, so requests run in the order they are added.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void add(Runnable request) {
        executor.execute(request);
    }
}
