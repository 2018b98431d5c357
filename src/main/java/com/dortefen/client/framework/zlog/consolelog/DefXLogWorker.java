/*
 * Joins a worker config, uploader and data manager to the base worker and adds no behavior of its
 * own.
 */
package com.dortefen.client.framework.zlog.consolelog;

import com.dortefen.zlog.abs.IZLogUploader;
import com.dortefen.zlog.workers.ZLogBaseDataMgr;
import com.dortefen.zlog.workers.ZLogBaseWorker;
import com.dortefen.zlog.workers.ZLogBaseWriterFile;
import com.dortefen.zlog.workers.ZLogWorkerBaseConfig;

public class DefXLogWorker extends ZLogBaseWorker {
    private static final String TAG = "DefXLogWorker";

    public DefXLogWorker(ZLogWorkerBaseConfig config, IZLogUploader uploader, ZLogBaseDataMgr<ZLogBaseWriterFile> dataMgr) {
        super(config, uploader, dataMgr);
    }
}
