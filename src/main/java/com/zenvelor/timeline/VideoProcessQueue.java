/*
 * Runs video edit actions one at a time on a single named worker thread, shared through a
 * singleton created on first getInstance. Each enqueue submits the action and blocks the caller
 * until its result is ready, so edits from different callers execute in submission order.
 */
package com.zenvelor.timeline;

import com.zenvelor.core.util.LogUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

public class VideoProcessQueue {
    private static final String TAG = VideoProcessQueue.class.getSimpleName();

    private ExecutorService executor = Executors.newSingleThreadExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "VideoProcessQueue");
                }
            }
    );

    private VideoProcessQueue(){}

    public static VideoProcessQueue getInstance(){
        return VideoProcessQueueHolder.INSTANCE;
    }

    public Object enqueue(VideoProcessAction process){
        return enqueue(process, false);
    }

    /**
     * With forceSync the action runs on the calling thread and skips the worker. If the action
     * throws or the wait is interrupted, the error is logged and the Integer -1 is returned
     * instead of the action's result.
     */
    public Object enqueue(VideoProcessAction process, boolean forceSync) {
        if (forceSync) {
            return process.process();
        }
        Future<Object> future = executor.submit(process);
        try {
            return future.get();
        } catch (ExecutionException e) {
            LogUtils.e(TAG, "线程队列执行异常, action = " + process.getName() + "; 异常消息 = " + e.getMessage());
            e.printStackTrace();
        } catch (InterruptedException e) {
            LogUtils.e(TAG, "线程队列中断异常, action = " + process.getName() + "; 异常消息 = " + e.getMessage());
            e.printStackTrace();
        }
        return -1;
    }

    private static class VideoProcessQueueHolder {
        private static VideoProcessQueue INSTANCE = new VideoProcessQueue();
    }
}
