/*
 * Extends the app environment with one worker's view: its name, its private, public and temp
 * directories, its uploader, its config and its data manager.
 */
package com.dortefen.zlog.abs;

import com.dortefen.zlog.workers.ZLogBaseDataMgr;
import com.dortefen.zlog.workers.ZLogWorkerBaseConfig;

import java.io.File;

public interface IZLogWorkerContext extends IZLogAppEnv {
    String getWorkerName();

    File getWorkPriDir();

    File getWorkPubDir();

    File getWorkTempDir();

    IZLogUploader getUploader();

    ZLogWorkerBaseConfig getConfig();

    ZLogBaseDataMgr getDataMgr();
}
