package com.dortefen.client.framework.zlog.infosecurity;

import com.dortefen.zlog.abs.IZLogUploader;
import com.dortefen.zlog.workers.ZLogBaseDataMgr;
import com.dortefen.zlog.workers.ZLogBaseWorker;
import com.dortefen.zlog.workers.ZLogWorkerBaseConfig;

/**
 * The worker of the information-security log (ZLogInitialiser registers it).
 */
public class InfoSecWorker extends ZLogBaseWorker {

    public InfoSecWorker(ZLogWorkerBaseConfig config, IZLogUploader uploader, ZLogBaseDataMgr dataMgr) {
        // Adds nothing to the base worker. Its class is what SecInfoHelper.upload uses to pick
        // this log.
        super(config, uploader, dataMgr);
    }
}
