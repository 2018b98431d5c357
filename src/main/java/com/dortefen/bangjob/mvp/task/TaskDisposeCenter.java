package com.dortefen.bangjob.mvp.task;

import com.dortefen.client.core.logger.core.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the submitted tasks on worker threads and keeps a record of the last task of each class, so
 * that a presenter can run it again ({@link #resubmitTask}) until the record is released.
 */
public class TaskDisposeCenter {

    private static final String TAG = "TaskDisposeCenter";

    /**
     * A cached pool starts a thread when all are busy, so tasks run at the same time in no set
     * order.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<Class<? extends ITask>, ITask> records = new HashMap<>();

    private TaskDisposeCenter() {
    }

    private static class InstanceHolder {
        /**
         * Created on the first getInstance, with thread safety coming from class initialization.
         */
        private static final TaskDisposeCenter INSTANCE = new TaskDisposeCenter();
    }

    public static TaskDisposeCenter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void submit(ITask task) {
        if (task == null) {
            return;
        }
        synchronized (records) {
            // Keyed by runtime class, so a newer task of the same class replaces the record.
            records.put(task.getClass(), task);
        }
        executor.execute(task);
    }

    /** Runs the last submitted task of the class again; nothing runs when none is recorded. */
    public void resubmitTask(Class<? extends ITask> clazz) {
        ITask task;
        synchronized (records) {
            task = records.get(clazz);
        }
        if (task == null) {
            Logger.td(TAG, "[resubmitTask] no task recorded for " + clazz);
            return;
        }
        // The same object runs again, with the field values left from its last run.
        executor.execute(task);
    }

    /**
     * Until released, the record keeps the task and everything it references alive.
     */
    public void releaseRecord(Class<? extends ITask> clazz) {
        synchronized (records) {
            records.remove(clazz);
        }
    }
}
