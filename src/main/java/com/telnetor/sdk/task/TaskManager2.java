/*
 * Schedules Task2 work so that at most eight requests run at once. addTask wraps a task in an
 * AsyncRequest with this singleton as its event callback. schedule either starts the request on
 * the thread pool and records it in runningQueue, or parks it in waitingQueue. When an
 * AsyncRequest reports COMPLETE or CANCEL, finishTask drops it from the running set and starts the
 * oldest waiting request. All queues and the pool are static and shared.
 */
package com.telnetor.sdk.task;

import com.telnetor.sdk.callback.EventCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskManager2 implements EventCallback {
    private static TaskManager2 sInstance;

    private static LinkedBlockingQueue<Runnable> pendingQueue = new LinkedBlockingQueue<>();
    private static LinkedBlockingQueue<AsyncRequest> waitingQueue = new LinkedBlockingQueue<>();
    private static LinkedBlockingQueue<AsyncRequest> runningQueue = new LinkedBlockingQueue<>(8);

    /**
     * The pool's work queue is unbounded, so ThreadPoolExecutor never grows past its eight core
     * threads, and the maximum of 200 has no effect.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(
            8, 200, 10, TimeUnit.SECONDS, pendingQueue);

    private TaskManager2() {
    }

    public static TaskManager2 getInstance() {
        if (sInstance == null) {
            synchronized (TaskManager2.class) {
                if (sInstance == null) {
                    sInstance = new TaskManager2();
                }
            }
        }
        return sInstance;
    }

    private void cancelTask(AsyncRequest asyncRequest) {
        if (asyncRequest == null) return;
        asyncRequest.cancel(true);
        Task2 task = asyncRequest.getRequest();
        if (task != null) task.cancel();
    }

    @Override
    public void onEvent(int type, Object sender, HashMap extra) {
        if (type == TaskState.CANCEL.ordinal() || type == TaskState.COMPLETE.ordinal()) {
            finishTask((AsyncRequest) sender);
        }
    }

    /**
     * 提交到线程池
     */
    public void submit(AsyncRequest request) {
        schedule(executor, request);
    }

    public void cancelByTag(String tag) {
        // Check the enqueued calls.
        for (Iterator<AsyncRequest> i = waitingQueue.iterator(); i.hasNext(); ) {
            AsyncRequest asyncRequest = i.next();
            if (asyncRequest.matchesTag(tag)) {
                // Waiting requests were never started, so they are simply removed and receive no
                // further events.
                i.remove();
            }
        }

        for (AsyncRequest asyncRequest : runningQueue) {
            if (asyncRequest.matchesTag(tag)) {
                cancelTask(asyncRequest);
            }
        }
    }

    public void addTask(String tag, Task2 request) {
        AsyncRequest async = new AsyncRequest(tag, request, this);
        submit(async);
    }

    public void schedule(Executor service, AsyncRequest request) {
        // Eight matches the capacity of runningQueue: a ninth request arriving while eight are
        // running waits until one finishes.
        if (runningQueue.size() == 8) {
            waitingQueue.offer(request);
        } else {
            runningQueue.offer(request);
            if (service != null) request.executeOnExecutor(service, request);
            else
                request.executeOnExecutor(executor, request);
        }
    }

    /**
     * 启动下一个异步请求。如果没有就绪的异步请求直接返回。
     */
    protected void startNext() {
        // Requests leave in FIFO order, so the earliest waiting request goes next; submit checks
        // the running count again.
        AsyncRequest readyAsyncCall = waitingQueue.poll();
        if (readyAsyncCall != null) {
            submit(readyAsyncCall);
        }
    }

    protected void finishTask(AsyncRequest task) {
        if (runningQueue.contains(task)) {
            runningQueue.remove(task);
        }
        startNext();
    }
}
