/*
 * Defines a runnable task that can be cancelled and reports whether it is running or finished.
 */
package com.dortefen.jobb.information.download;

public interface ITask extends Runnable {

    void cancel();

    boolean isDead();

    boolean isRunning();
}
