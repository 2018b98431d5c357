/*
 * Runs subclasses' doInBackground on one thread pool that every BackgroundTask shares. The pool
 * keeps max(2, CPU_COUNT - 2) core threads and allows up to CPU_COUNT * 2 + 1 threads. With 8 CPUs
 * that gives 6 core threads and a maximum of 17. Extra threads start only after the queue of 1280
 * tasks is full, and threads idle for 30 seconds, core ones included, are released.
 */
package com.dortefen.xxzl.common.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BackgroundTask<T> {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = Math.max(2, CPU_COUNT - 2);
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTask #" + threadNumber.getAndIncrement()
            );
        }
    };

    protected static final BlockingQueue<Runnable> WORK_QUEUE
            = new LinkedBlockingQueue<Runnable>(128 * 10);

    /**
     * An {@link java.util.concurrent.Executor} that can be used to execute Task
     * concurrently in a pool of threads.
     */
    public static final ExecutorService THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 30,
            TimeUnit.SECONDS, WORK_QUEUE, THREAD_FACTORY);

    static {
        ((ThreadPoolExecutor) THREAD_POOL_EXECUTOR).allowCoreThreadTimeOut(true);
    }


    private Future<T> future;

    /**
     * Exceptions from doInBackground are captured in the Future and aren't thrown to the caller.
     * When the queue and the pool are full, submit rejects the task.
     */
    public final void execute() {
        future = THREAD_POOL_EXECUTOR.submit(new Callable<T>() {
            @Override
            public T call() {

                return doInBackground();
            }


        });
    }

    protected abstract T doInBackground();

}
