package com.dortefen.bangjob.mvp.task;

/**
 * A unit of work that TaskDisposeCenter runs on its worker threads.
 */
public interface ITask extends Runnable {
}
