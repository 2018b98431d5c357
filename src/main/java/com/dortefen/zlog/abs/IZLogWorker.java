/*
 * Lifecycle of one logging worker: init, queue messages, flush, upload by type, run checks and
 * expose its context.
 */
package com.dortefen.zlog.abs;

import com.dortefen.zlog.entity.ZLogMessage;

public interface IZLogWorker {
    void init();

    boolean addMessage(ZLogMessage message);

    void flushLogBuffer();

    void upload(int uploadType);

    void check();

    IZLogWorkerContext getContext();
}
