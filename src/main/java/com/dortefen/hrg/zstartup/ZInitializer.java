package com.dortefen.hrg.zstartup;

import android.content.Context;

import com.dortefen.hrg.utils.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the start tasks: each task once per process, its dependencies first. Tasks are given as
 * classes with a no-argument constructor, either queued with addTask and run by startInitialize,
 * or run at once with initializeComponent.
 */
public class ZInitializer {
    private static final String TAG = "ZInitializer";
    /**
     * volatile is needed for double-checked locking, so other threads see a fully built instance.
     */
    private static volatile ZInitializer instance;

    private final Context context;
    /**
     * Holds results, failures too: a task that returned false is not run again and keeps returning
     * false.
     */
    private final Map<Class<? extends BaseInitTask>, Boolean> initialized = new HashMap<>();
    private final List<Class<? extends BaseInitTask>> pending = new ArrayList<>();

    private ZInitializer(Context context) {
        // The application context keeps no activity alive. Only the first caller's context is ever
        // used.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ZInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (ZInitializer.class) {
                if (instance == null) {
                    instance = new ZInitializer(context);
                }
            }
        }
        return instance;
    }

    public synchronized ZInitializer addTask(Class<? extends BaseInitTask> task) {
        pending.add(task);
        return this;
    }

    /**
     * Runs the queued tasks in the order they were added, and empties the queue.
     */
    public synchronized void startInitialize() {
        // The queue is copied and cleared first, so a task queued while these run waits for the
        // next startInitialize.
        List<Class<? extends BaseInitTask>> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Class<? extends BaseInitTask> task : tasks) {
            initializeComponent(task);
        }
    }

    /**
     * Runs the task unless it ran already, its dependencies first, and returns its result.
     */
    public synchronized boolean initializeComponent(Class<? extends BaseInitTask> task) {
        // Synchronized and reentrant, so tasks run one at a time, and a task's create may call
        // this on the same thread.
        Boolean done = initialized.get(task);
        if (done != null) {
            return done;
        }
        try {
            BaseInitTask instance = task.getDeclaredConstructor().newInstance();
            // A dependency's false result does not stop this task.
            for (Class<? extends BaseInitTask> dependency : instance.dependencies()) {
                initializeComponent(dependency);
            }
            long start = System.currentTimeMillis();
            boolean result = instance.create(context);
            // Recorded only after create returns. If create throws, the exception propagates and
            // the task runs again next time.
            initialized.put(task, result);
            Logger.d(TAG, task.getSimpleName() + " " + result + " " + (System.currentTimeMillis() - start) + "ms");
            return result;
        } catch (ReflectiveOperationException e) {
            // A task that cannot be built ends here: abstract, no usable no-argument constructor,
            // or a constructor that throws.
            throw new IllegalStateException("cannot create start task " + task.getName(), e);
        }
    }
}
