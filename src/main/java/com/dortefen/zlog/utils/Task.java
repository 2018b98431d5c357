package com.dortefen.zlog.utils;

/**
 * Work that ThreadUtils.runTask runs on a pool thread.
 */
public abstract class Task implements Runnable {

    /**
     * Final, so subclasses put their work in execute and cannot change how run calls it.
     */
    @Override
    public final void run() {
        execute();
    }

    protected abstract void execute();
}
