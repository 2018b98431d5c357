/*
 * Hands out one cached thread pool shared by the whole process; the pool makes threads on demand
 * and reuses idle ones.
 */
package com.zenvelor.core.other;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolHelper {

    private static final ExecutorService threadPool = Executors.newCachedThreadPool();

    public static ExecutorService getThreadPool() {
        return threadPool;
    }
}
