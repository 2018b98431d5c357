package com.dortefen.bangjob.mvp.task;

/**
 * Told on the worker thread before and after a ModelTask does its work.
 */
public interface OnModelTaskExeListener {

    void onExeBefore(ModelTask modelTask);

    /**
     * Called even when doWork threw an Exception, once the task holds the common error.
     */
    void onExeAfter(ModelTask modelTask);
}
