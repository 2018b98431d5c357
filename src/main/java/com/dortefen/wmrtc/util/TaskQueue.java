package com.dortefen.wmrtc.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One thread that runs the signalling client's tasks in order. Tasks posted before start, or after
 * requestStop, are dropped.
 */
public class TaskQueue {
    private HandlerThread thread;
    private Handler handler;

    public synchronized void start() {
        // Calling start again is a no-op; after requestStop it creates a new thread.
        if (thread == null) {
            thread = new HandlerThread("WMRTCTaskQueue");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public synchronized void execute(Runnable task) {
        if (handler != null) {
            handler.post(task);
        }
    }

    /**
     * Lets the tasks already queued run, then ends the thread.
     */
    public synchronized void requestStop() {
        if (thread != null) {
            thread.quitSafely();
            // Clearing both makes later execute calls drop their tasks, and lets start create a
            // fresh thread.
            thread = null;
            handler = null;
        }
    }
}
