package com.dortefen.loginsdk.task;

/**
 * A named piece of background work that can be cancelled before or while it runs; its body checks
 * {@link #isCancel()}.
 */
public abstract class DelayedTask implements Runnable {
    private final String name;
    /**
     * Volatile, so a cancel from another thread is seen by the running body.
     */
    private volatile boolean cancel;

    public DelayedTask() {
        this(null);
    }

    public DelayedTask(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Only sets the flag; the work stops just where its body checks isCancel.
     */
    public void cancel() {
        cancel = true;
    }

    public boolean isCancel() {
        return cancel;
    }
}
