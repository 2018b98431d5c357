/*
 * Wraps a single shared ThreadPoolExecutor that runs request runnables off the calling thread.
 * getInstance creates it lazily, startRequest submits work, and release shuts it down and clears
 * the singleton so the next getInstance starts a fresh pool.
 */
package com.dortefen.client.module.video.live.manager;

import com.dortefen.client.core.logger.core.Logger;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SyncThreadPool {

    public static final int SYSTEM_CANCEL = -100;
    public static final int THREAD_KEEP_ALIVE_TIME_IN_SECS = 8;
    public static final int POOL_SIZE = 6;
    public static final int MAXIMUM_BLOCK_QUEUE_SIZE = 50;
    public static final int COREPOOL_SIZE = 3;
    private static SyncThreadPool syncThreadPool;
    private static final String TAG = "SyncThreadPool";
    private BlockingQueue<Runnable> mWorkQueue;
    private ThreadPoolExecutor mThreadPool;

    private SyncThreadPool() {
        //初始化队列
        mWorkQueue = new ArrayBlockingQueue<Runnable>(MAXIMUM_BLOCK_QUEUE_SIZE);
        // Worked capacity: 3 core threads take the first tasks, the next 50 wait in the queue,
        // then up to 3 more threads start, so with all 6 threads busy and 50 queued the 57th
        // outstanding request is rejected; idle threads above the core 3 end after 8 seconds.
        mThreadPool = new ThreadPoolExecutor(COREPOOL_SIZE, POOL_SIZE,
                THREAD_KEEP_ALIVE_TIME_IN_SECS, TimeUnit.SECONDS,
                mWorkQueue, new ThreadPoolExecutor.DiscardPolicy() {
            /**
             * 重写拒绝策略, 抛弃原来策略
             */
            @Override
            public void rejectedExecution(Runnable r,
                                          ThreadPoolExecutor threadpoolexecutor) {
                // Replaces the discard behavior for ExecutorRunnable, which gets an error callback
                // with SYSTEM_CANCEL; any other Runnable is dropped without notice. Submissions
                // after shutdown also land here.
                if (r instanceof ExecutorRunnable) {
                    ExecutorRunnable runnable = ((ExecutorRunnable) r);
                    Logger.e(TAG, "Request is rejected because of busy: url: "
                            + runnable.mSyncTag);
                    runnable.syncError(runnable.mSyncTag, SYSTEM_CANCEL,
                            "requst canceled becauseof too many requests ..");
                }
            }
        });
    }

    /**
     * 获得单例.
     *
     * @return 线程池单例.
     */
    public synchronized static SyncThreadPool getInstance() {
        if (syncThreadPool == null) {
            syncThreadPool = new SyncThreadPool();
        }
        return syncThreadPool;
    }

    /**
     * 执行线程池
     */
    public synchronized void startRequest(Runnable runnable) {

        // The rejection handler absorbs refusals without throwing, so this catch only logs other
        // failures, such as a null runnable.
        try {
            if (mThreadPool != null) {
                mThreadPool.execute(runnable);
            }
        } catch (Exception e) {
            Logger.e(TAG, "thread pool execute exception: " + e);
        }
    }

    /**
     * 停止线程池.
     */
    public synchronized void stopRequest() {

        try {
            if (mThreadPool != null) {
                // shutdown lets queued tasks finish but refuses new ones.
                mThreadPool.shutdown();
            }
        } catch (Exception e) {
            Logger.e(TAG, "thread pool execute exception: " + e);
        }
    }

    public void release() {
        stopRequest();
        syncThreadPool = null;
    }
}
