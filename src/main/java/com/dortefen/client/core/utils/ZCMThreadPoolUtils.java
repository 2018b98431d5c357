/*
 * Holds one lazily created ThreadPoolExecutor and runs submitted tasks on it, ignoring null tasks.
 */
package com.dortefen.client.core.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程管理池
 */

public class ZCMThreadPoolUtils {
    private static ZCMThreadPoolUtils instance;
    private ThreadPoolExecutor threadPool;

    private ZCMThreadPoolUtils(int minThreads, int maxThreads, int keepAlive, int queueCapacity) {
        // When all maxThreads are busy and the queue is full, the oldest queued task is dropped to
        // admit the new one.
        threadPool =  new ThreadPoolExecutor(minThreads, maxThreads,
                    keepAlive, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(queueCapacity),
                    new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    public static ZCMThreadPoolUtils getInstance() {
        if (instance == null) {
            // Two core threads, at most four, a two-second keep-alive and three queue slots: an
            // eighth long task pushes out the oldest waiting one.
            instance = new ZCMThreadPoolUtils(2, 4, 2, 3);
        }
        return instance;
    }

    public void execute(Runnable command) {
        if  (command != null) {
            threadPool.execute(command);
        }
    }
}
