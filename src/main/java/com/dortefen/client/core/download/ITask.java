package com.dortefen.client.core.download;

/**
 * A unit of background work that UDExecutors runs and that can be cancelled.
 */
public interface ITask extends Runnable {
    void cancel();

    boolean isDead();

    boolean isRunning();
}
