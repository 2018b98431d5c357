package com.dortefen.client.core.rx.task;

/**
 * A request task; its work runs through run or through the observable its subclass offers.
 */
public interface ITask {
    void run();
}
