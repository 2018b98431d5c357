/*
 * Starts ZLog once per process with three workers: console log files, trace records kept in a
 * database, and info-security logs in a single file. Each worker is built from a config, an
 * uploader and a file or database manager that wraps its writer. The list is handed to ZLog
 * together with ZLogAppEnv and ZLogDebuger.
 */
package com.dortefen.client.framework.zlog;

import com.dortefen.client.framework.zlog.comm.CommSingleFileMgr;
import com.dortefen.client.framework.zlog.consolelog.DefXLogFileMgr;
import com.dortefen.client.framework.zlog.consolelog.DefXLogFileUploader;
import com.dortefen.client.framework.zlog.consolelog.DefXLogWorker;
import com.dortefen.client.framework.zlog.consolelog.DefXLogWorkerConfig;
import com.dortefen.client.framework.zlog.consolelog.DefXLogWriter;
import com.dortefen.client.framework.zlog.infosecurity.InfoSecConfig;
import com.dortefen.client.framework.zlog.infosecurity.InfoSecUploader;
import com.dortefen.client.framework.zlog.infosecurity.InfoSecWorker;
import com.dortefen.client.framework.zlog.infosecurity.InfoSecWriter;
import com.dortefen.client.framework.zlog.trace.ZCMTraceDBWriter;
import com.dortefen.client.framework.zlog.trace.ZCMTraceDataDBMgr;
import com.dortefen.client.framework.zlog.trace.ZCMTraceUploader;
import com.dortefen.client.framework.zlog.trace.ZCMTraceWorker;
import com.dortefen.client.framework.zlog.trace.ZCMTraceWorkerConfig;
import com.dortefen.zlog.ZLog;
import com.dortefen.zlog.workers.ZLogBaseWorker;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ZLogInitialiser {

    private static AtomicBoolean sInit = new AtomicBoolean(false);

    /**
     * synchronized makes the get-then-set check atomic as a whole, so two threads cannot both pass
     * it and initialise ZLog twice.
     */
    public synchronized static void init() {
        if (sInit.get()) return;
        sInit.set(true);

        ArrayList<ZLogBaseWorker> workers = new ArrayList<>();
        workers.add(new DefXLogWorker(new DefXLogWorkerConfig(),
                new DefXLogFileUploader(), new DefXLogFileMgr(new DefXLogWriter())));

        workers.add(new ZCMTraceWorker(new ZCMTraceWorkerConfig(),
                new ZCMTraceUploader(), new ZCMTraceDataDBMgr(new ZCMTraceDBWriter())));

        workers.add(new InfoSecWorker(new InfoSecConfig(), new InfoSecUploader(),
                new CommSingleFileMgr(new InfoSecWriter(), "InfoSecFileMgr") {
                    @Override
                    protected double getMinUploadLogFileSize() {
                        return 40;
                    }

                    @Override
                    protected double getMaxUploadLogFileSize() {
                        return 30 * 1024;
                    }
                }));

        // DefXLogWorker.class names one of the listed worker types to ZLog separately from the
        // list.
        ZLog.getInstance().init(new ZLogAppEnv(), workers, DefXLogWorker.class, new ZLogDebuger());
    }
}
