package com.dortefen.wmda.analysis.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The analysis SDK's one background thread: storing, registering and uploading run in order.
 */
public final class ExecutorPool {

    /**
     * A single thread runs tasks one at a time, in submission order. This class never shuts it
     * down.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ExecutorPool() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
