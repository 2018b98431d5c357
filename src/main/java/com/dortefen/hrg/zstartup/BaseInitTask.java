package com.dortefen.hrg.zstartup;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * One start task. ZInitializer runs it once per process, after the tasks it depends on.
 */
public abstract class BaseInitTask {

    /**
     * Does the task's work; the result tells whether it succeeded.
     */
    public abstract boolean create(Context context);

    /**
     * The tasks that must have run before this one; none unless a task says otherwise.
     */
    public List<Class<? extends BaseInitTask>> dependencies() {
        // Must not form a cycle: a task's result is only recorded after it runs, so a cycle
        // recurses until the stack overflows.
        return Collections.emptyList();
    }
}
