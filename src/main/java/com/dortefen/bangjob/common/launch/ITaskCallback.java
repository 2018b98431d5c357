/*
 * Receives a launch task's results, as varargs, once the task finishes.
 */
package com.dortefen.bangjob.common.launch;

/**
 * 启动任务回调
 */
public interface ITaskCallback<T> {

    void taskDoneResult(T... results);
}
