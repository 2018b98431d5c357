/*
 * Pooled, reusable log record. obtain takes a reset instance from a shared queue of spares or
 * makes a new one, the chained setters fill in the content, build stamps thread, UI thread, time
 * and process id, and recycle hands the record back. copyFrom gives an independent record with the
 * same fields, so a copy can outlive a recycled source. A single lock object guards the queue and
 * its counter. A record must not be used after recycle, because another obtain may hand it out.
 */
package com.dortefen.zlog.entity;

import com.dortefen.zlog.ZLogDebug;
import com.dortefen.zlog.utils.ThreadUtils;
import com.dortefen.zlog.workers.ZLogBaseWorker;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 一条日志的内容
 */
public class ZLogMessage {
    private static final String TAG = "Message";
    private static final int POOL_MAX_SIZE = 50;
    /**
     * Shared across threads; every access happens inside a block synchronized on sPoolSync.
     */
    private static Queue<ZLogMessage> sPool = new LinkedList<>();
    private static final Object sPoolSync = new Object();
    /**
     * Kept beside the queue rather than read from it; both change together only under sPoolSync.
     */
    private static AtomicInteger sPoolSize = new AtomicInteger(0);
    // 日志本身的内容
    private Class<? extends ZLogBaseWorker> workerToken;
    private int priority;
    private int level;
    private String className;
    private String methodName;
    private String tag;
    private IMessage message;

    // 前后几条日志的相对关系
    private long threadId;
    private long uiThreadId;
    private long curTimeMs;
    private long pId;

    /**
     * Private, so instances come only from obtain or copyFrom.
     */
    private ZLogMessage() {
        init();
    }

    /**
     * Clears every field, so a reused instance carries nothing from its last use.
     */
    private void init() {
        workerToken = null;
        priority = 0;
        level = 0;
        curTimeMs = 0;
        className = null;
        methodName = null;
        tag = null;
        message = null;
        threadId = 0;
        uiThreadId = 0;
        pId = 0;
    }

    /**
     * Call after the setters, on the logging thread: it captures the thread, time and pid current
     * at that moment, so building on another thread records that thread instead.
     */
    public ZLogMessage build() {
        threadId = ThreadUtils.getThreadId();
        uiThreadId = ThreadUtils.getUIThreadId();
        curTimeMs = System.currentTimeMillis();
        pId = android.os.Process.myPid();
        return this;
    }

    /**
     * Reuses a pooled instance when one exists; otherwise it allocates outside the lock and logs a
     * debug line.
     */
    public static ZLogMessage obtain() {
        synchronized (sPoolSync) {
            if (!sPool.isEmpty()) {
                ZLogMessage m = sPool.poll();
                sPoolSize.decrementAndGet();
                // Reset here because recycle leaves fields as they were.
                m.init();
                return m;
            }
        }
        ZLogDebug.d(TAG, "ZLogMessage obtain new message");
        return new ZLogMessage();
    }

    /**
     * Copies the content through the setters and the stamped fields directly, so the copy keeps
     * the source's time and thread ids without calling build. The IMessage reference is shared,
     * not cloned.
     */
    public static ZLogMessage copyFrom(ZLogMessage src) {
        ZLogMessage obtainMessage = obtain();
        obtainMessage.
                setWorkerToken(src.workerToken).
                setPriority(src.priority).
                setLevel(src.level).
                setClassName(src.className).
                setMethodName(src.methodName).
                setTag(src.tag).
                setMessage(src.message);
        obtainMessage.threadId = src.threadId;
        obtainMessage.uiThreadId = src.uiThreadId;
        obtainMessage.curTimeMs = src.curTimeMs;
        obtainMessage.pId = src.pId;
        return obtainMessage;
    }

    /**
     * Returns the instance to the pool while there is room; past the cap it only warns and leaves
     * the object to the garbage collector.
     */
    public void recycle() {
        synchronized (sPoolSync) {
            try {
                // The check is <=, so the pool can hold 51: at size 50 the test passes and one
                // more is added, making 51, and the next recycle warns.
                if (sPoolSize.get() <= POOL_MAX_SIZE) {
                    sPool.offer(this);
                    sPoolSize.incrementAndGet();
                } else {
                    ZLogDebug.w(TAG, "ZLogMessage Pool size > " + POOL_MAX_SIZE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ZLogMessage setWorkerToken(Class<? extends ZLogBaseWorker> workerToken) {
        this.workerToken = workerToken;
        return this;
    }

    public ZLogMessage setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public ZLogMessage setLevel(int level) {
        this.level = level;
        return this;
    }

    public ZLogMessage setClassName(String className) {
        this.className = className;
        return this;
    }

    public ZLogMessage setMethodName(String methodName) {
        this.methodName = methodName;
        return this;
    }

    public ZLogMessage setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public ZLogMessage setMessage(IMessage message) {
        this.message = message;
        return this;
    }

    public Class<? extends ZLogBaseWorker> getWorkerToken() {
        return workerToken;
    }

    public int getLevel() {
        return level;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getTag() {
        return tag;
    }

    public IMessage getMessage() {
        return message;
    }


    public long getThreadId() {
        return threadId;
    }


    public long getUiThreadId() {
        return uiThreadId;
    }


    public long getCurTimeMs() {
        return curTimeMs;
    }

    public long getpId() {
        return pId;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Null strings print as null. The message slot uses the IMessage's own toString, not
     * toStringMsg.
     */
    @Override
    public String toString() {
        return String.format("[pId%d]_[tid%d(uid%d)]_[l%d]_[p%d]_[%s]_[%s]_[%s]_[%s]",
                pId, threadId, uiThreadId, level, priority, className, methodName, tag, message);
    }
}
