/*
 * Runs a task again after increasing waits, making one attempt per scheduleRetry call on a single
 * background thread so that attempts never overlap. The delays array sets both the number of
 * attempts and the wait in milliseconds before each one; retryCount rises only after the task has
 * run. cancel stops further attempts for good, because nothing clears the cancelled flag.
 */
package com.dortefen.wbpush.logging;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 重试机制
 */
public class RegisterRetry {
    private static final String TAG = "com.dortefen.wbpush.i.e";
    // 已执行的次数
    private int retryCount = 0;
    // 最多执行的次数
    private int maxRetries;
    // 每次重试前的等待时间
    private int[] delays;
    // 任务
    private Runnable task;
    // 是否取消了任务
    private volatile boolean cancelled = false;
    // 线程池
    private Executor executor;

    public RegisterRetry(int[] delays, Runnable task) {
        if (delays == null || delays.length <= 0) {
            throw new IllegalArgumentException("error argument！");
        }
        this.maxRetries = delays.length;
        this.delays = delays;
        this.task = task;

        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 重新执行任务
     */
    public void scheduleRetry() {
        if (retryCount >= maxRetries || cancelled) {
            //已达最大次数或已停止重试，则不执行
            return;
        }
        // The limits are checked again on the worker thread, because calls queued earlier may have
        // used up the attempts or been cancelled in the meantime. For example, delays {1000, 3000}
        // wait 1 s before the first run and 3 s before the second, and a third call does nothing.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                PushUtils.logDebug(TAG, "try " + retryCount + "　 register");
                if (retryCount >= maxRetries || cancelled) {
                    //如果此时取消，则不执行
                    PushUtils.logDebug(TAG, "retry failed, and maximum retrial number has been reached ");
                    return;
                }
                try {
                    Thread.sleep(delays[retryCount]);
                } catch (InterruptedException e) {
                    PushUtils.logDebug(TAG, e.getMessage());
                }
                if (task != null && !cancelled) {
                    task.run();
                    retryCount++;
                }
            }
        });
    }

    /**
     * 停止重试，复位
     */
    public void cancel() {
        cancelled = true;
        retryCount = 0;
    }
}
