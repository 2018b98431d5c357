package com.dortefen.loginsdk.thread;

/**
 * Work that waits for the SDK's init; {@link #threadName} names it, and two tasks of one name
 * count as the same task.
 */
public abstract class LazyInitRunnable implements Runnable {
    public final String threadName;

    public LazyInitRunnable() {
        // The runtime class name, so every instance of one subclass has the same name.
        this.threadName = getClass().getName();
    }
}
