/*
 * Thin worker that logs each lifecycle call and forwards it to the data manager held by the
 * context, which the runner constructor builds from the config, uploader and data manager passed
 * in; queuing and writing stay in the runner.
 */
package com.dortefen.zlog.workers;

import com.dortefen.zlog.ZLogDebug;
import com.dortefen.zlog.abs.IZLogUploader;

/**
 * Description: 基础分发器：控制调度管理器
 */
public abstract class ZLogBaseWorker extends ZLogWorkerRunner {


    public ZLogBaseWorker(ZLogWorkerBaseConfig config, IZLogUploader uploader, ZLogBaseDataMgr dataMgr) {
        super(config, uploader, dataMgr);
    }


    @Override
    public void init() {
        ZLogDebug.d(TAG, "init");
        getContext().getDataMgr().init();
    }


    @Override
    public void upload(int type) {
        ZLogDebug.d(TAG, "upload type==>" + type);
        getContext().getDataMgr().upload(type);
    }


    @Override
    public void check() {
        ZLogDebug.d(TAG, "check");
        getContext().getDataMgr().check();
    }


    @Override
    public void flushLogBuffer() {
        ZLogDebug.d(TAG, "flushLogBuffer");
        getContext().getDataMgr().flushLogBuffer();
    }

}
