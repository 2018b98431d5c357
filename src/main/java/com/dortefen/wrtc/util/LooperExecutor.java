/*
 * Runs submitted tasks one at a time on a dedicated thread with its own Android Looper.
 * requestStart launches the thread and blocks until run has created the Handler and recorded the
 * thread id, with the handoff guarded by lock. execute then posts each task to that Handler, or
 * runs it inline when called on the looper thread itself. requestStop posts a LooperStopTask that
 * quits the looper.
 */
package com.dortefen.wrtc.util;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Looper executor class for tasks synchronization.
 */
public final class LooperExecutor extends Thread
        implements Executor {

    // Object used to signal that looper thread has started and Handler instance
    // associated with looper thread has been allocated.
    private final Object lock = new Object();
    private final List<Runnable> pendingTasks = new LinkedList<>();
    /**
     * Package-private so LooperStopTask can reach the looper. It stays null until run creates it
     * on the looper thread.
     */
    Handler handler = null;
    private long looperThreadId;
    private boolean started = false;

    @Override
    public final void run() {
        Looper.prepare();
        synchronized (lock) {
            Logger2.debug("LooperExecutor", "Looper thread started");
            // Handler() binds to the current thread's looper, so it must be created on this thread
            // and after Looper.prepare.
            handler = new Handler();
            looperThreadId = Thread.currentThread().getId();
            lock.notify();
        }
        Looper.loop();
    }

    // Blocking method. Don't call from looper thread.
    public final synchronized void requestStart() {
        if (started) {
            return;
        }

        started = true;
        handler = null;
        start();
        synchronized (lock) {
            // The loop guards against spurious wakeups. handler was reset to null above, so only
            // the new thread's assignment ends the wait.
            while (handler == null) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Logger2.error("LooperExecutor","requestStart() , InterruptedException = [" + e.toString() + "]");
                    started = false;
                }
            }
        }
    }

    public final synchronized void requestStop() {
        if (!started) {
            return;
        }

        started = false;
        // Tasks posted before this one still run first; quit then discards anything queued after
        // it.
        handler.post(new LooperStopTask(this));
    }

    // Checks if current thread is a looper thread.
    public final boolean isLooperThread() {
        return (Thread.currentThread().getId() == looperThreadId);
    }

    @Override
    public final synchronized void execute(Runnable runnable) {
        if (!started) {
            Logger2.debug("LooperExecutor","execute() , without calling requestStart()");
            return;
        }

        // Running inline avoids queuing a task behind the one currently running on this thread.
        // Before the thread starts, looperThreadId is 0, which no real thread id matches.
        if (Thread.currentThread().getId() == looperThreadId) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

}
