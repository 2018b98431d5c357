/*
 * Runs ITask objects on one shared thread pool and keeps a weak reference to each one so that
 * close can cancel every task still reachable. getInstance creates the single instance lazily with
 * double-checked locking. submit records the task and then hands it to the pool, and close walks
 * the recorded references, cancels the live tasks and empties the list.
 */
package com.dortefen.jobb.information.download;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UDExecutors {

    private static final int corePoolSize = 10;
    private static final int maximumPoolSize = 20;
    private static final long keepAliveTime = 60;
    /**
     * ThreadPoolExecutor adds threads past the core size only when the queue refuses a task. This
     * queue is unbounded, so no more than 10 threads run and further tasks wait here.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();

    /**
     * This is the same monitor that getInstance locks on.
     */
    private final Object mutex = UDExecutors.class;

    private ExecutorService executor;

    private List<WeakReference<ITask>> weakReferenceList;

    // 双重检查锁实现单例模式
    private static UDExecutors instance;

    public static UDExecutors getInstance() {
        if (instance == null) {
            synchronized (UDExecutors.class) {
                if (instance == null) {
                    instance = new UDExecutors();
                }
            }
        }

        return instance;
    }

    private UDExecutors() {
        weakReferenceList = new CopyOnWriteArrayList<WeakReference<ITask>>();
        init();
    }

    private void init() {
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue);

    }

    /**
     * The task is recorded before it is executed, so close can cancel it even while it waits in
     * the queue. The weak reference lets finished tasks be garbage collected without being removed
     * from the list.
     */
    public void submit(ITask task) {
        synchronized (mutex) {
            weakReferenceList.add(new WeakReference<ITask>(task));
        }
        executor.execute(task);
    }

    public void close() {
        for (WeakReference<ITask> wr : weakReferenceList) {
            if (null == wr) {
                continue;
            }
            ITask task = wr.get();
            if (null == task) {
                continue;
            }
            task.cancel();
        }
        // Clearing after the cancels keeps the list from growing across sessions.
        weakReferenceList.clear();
    }
}
