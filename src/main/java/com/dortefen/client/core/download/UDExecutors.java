package com.dortefen.client.core.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool of upload and download tasks. close stops the tasks that run; a later submit
 * starts a new pool.
 */
public class UDExecutors {
    private static final int POOL_SIZE = 3;
    private static final UDExecutors INSTANCE = new UDExecutors();

    private ExecutorService executor;

    public static UDExecutors getInstance() {
        return INSTANCE;
    }

    public synchronized void submit(ITask task) {
        if (task == null) {
            return;
        }
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(POOL_SIZE);
        }
        executor.submit(task);
    }

    public synchronized void close() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
