/*
 * Keeps one shared thread pool for ITask objects and a list of weak references to every task
 * submitted, so close can cancel those still reachable. submit records the task, then hands it to
 * the pool; close calls cancel on each live task and empties the list. The pool itself is never
 * shut down, so submit keeps working after close.
 */
package com.dortefen.zpb.storemrg.utils.download;

import com.dortefen.client.core.download.ITask;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UDExecutors {
    /**
     * The same lock object that getInstance synchronizes on.
     */
    private final Object mutex = UDExecutors.class;
    private static UDExecutors instance;
    private ExecutorService executor;
    /**
     * Weak references let finished tasks be garbage-collected; entries leave the list only through
     * close.
     */
    private List<WeakReference<ITask>> weakReferenceList = new CopyOnWriteArrayList<>();

    private static final int corePoolSize = 10;
    private static final int maximumPoolSize = 20;
    private static final long keepAliveTime = 60;
    /**
     * Unbounded queue, so submissions beyond the busy threads wait instead of being rejected.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();

    private UDExecutors() {
        init();
    }

    public static UDExecutors getInstance() {
        if (null == instance) {
            synchronized (UDExecutors.class) {
                if (null == instance) {
                    instance = new UDExecutors();
                }
            }
        }

        return instance;
    }

    private void init() {
        executor = new ThreadPoolExecutor(
                corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue);
    }

    public void submit(ITask task) {
        synchronized (mutex) {
            weakReferenceList.add(new WeakReference<>(task));
        }

        executor.execute(task);
    }

    public void close() {
        final List<WeakReference<ITask>> list = weakReferenceList;
        for (WeakReference<ITask> ref : list) {
            if (null == ref) {
                continue;
            }

            ITask task = ref.get();
            if (null == task) {
                continue;
            }

            // Tasks still waiting in the pool queue stay there and are run later, so each task's
            // own cancel decides what that run does.
            task.cancel();
        }
        weakReferenceList.clear();
    }

}
