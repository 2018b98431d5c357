/*
 * Contract for one launch step: its process and thread requirements, and its work.
 */
package com.dortefen.bangjob.common.launch;

/**
 * 启动任务
 */
public interface ITask {


    boolean isOnlyMainProcess();

    boolean isRunMainThread();

    void run();


}
