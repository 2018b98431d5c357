/*
 * Worker context that bundles the worker's config, uploader and data manager, and answers
 * environment questions by asking ZLog.getAppEnv() on every call. Each environment getter falls
 * back to a fixed value when no app environment exists: null for files and the application, an
 * empty uid, network type 0 and false for every boolean check. The private and temp directories
 * come from the config's cache directory, and the public one comes from its root directory.
 */
package com.dortefen.zlog.workers;

import android.app.Application;

import com.dortefen.zlog.ZLog;
import com.dortefen.zlog.abs.IZLogAppEnv;
import com.dortefen.zlog.abs.IZLogUploader;
import com.dortefen.zlog.abs.IZLogWorkerContext;
import com.dortefen.zlog.utils.FileUtils;

import java.io.File;

class ZLogWorkerContextImpl implements IZLogWorkerContext {

    private ZLogWorkerBaseConfig mConfig;
    private IZLogUploader mUploader;
    private ZLogBaseDataMgr mDataMgr;

    /**
     * The data manager must be non-null, since the constructor attaches it immediately.
     */
    ZLogWorkerContextImpl(ZLogWorkerBaseConfig config, IZLogUploader uploader, ZLogBaseDataMgr dataMgr){
        this.mConfig = config;
        this.mUploader = uploader;
        this.mDataMgr = dataMgr;
        // Runs after the fields are set, so the data manager and its writer can query this context
        // during their own onAttach.
        dataMgr.onAttach(this);
    }

    @Override
    public ZLogBaseDataMgr getDataMgr() {
        return mDataMgr;
    }

    @Override
    public IZLogUploader getUploader() {
        return mUploader;
    }

    @Override
    public ZLogWorkerBaseConfig getConfig() {
        return mConfig;
    }

    @Override
    public String getWorkerName() {
        return getConfig().getWorkerName();
    }

    @Override
    public File getWorkPubDir() {
        return getConfig().getWorkRootDir();
    }

    @Override
    public File getWorkPriDir() {
        return getConfig().getWorkCacheDir();
    }

    @Override
    public File getWorkTempDir() {
        // For example, a cache directory <cache>/net gives <cache>/net/temp; null is passed on
        // when the cache directory is unavailable.
        File workPriDir = getWorkPriDir();
        if(workPriDir == null){
            return null;
        }
        FileUtils.mkDirsIfNot(workPriDir);
        File temp = new File(workPriDir, "temp");
        FileUtils.mkDirsIfNot(temp);
        return temp;
    }

    @Override
    public File getZLogRootDir() {
        // The environment is looked up each time rather than cached, so the current value is
        // always used.
        IZLogAppEnv appEnv = ZLog.getAppEnv();
        if(appEnv == null){
            return null;
        }
        return appEnv.getZLogRootDir();
    }

    @Override
    public File getZLogCacheDir() {
        IZLogAppEnv appEnv = ZLog.getAppEnv();
        if(appEnv == null){
            return null;
        }
        return appEnv.getZLogCacheDir();
    }

    @Override
    public String getUid() {
        IZLogAppEnv appEnv = ZLog.getAppEnv();
        if(appEnv == null){
            // When no environment exists the uid is the empty string rather than null.
            return "";
        }
        return appEnv.getUid();
    }

    @Override
    public Application getApplication() {
        IZLogAppEnv appEnv = ZLog.getAppEnv();
        if(appEnv == null){
            return null;
        }
        return appEnv.getApplication();
    }

    @Override
    public boolean isDebug() {
        IZLogAppEnv appEnv = ZLog.getAppEnv();
        if(appEnv == null){
            return false;
        }
        return appEnv.isDebug();
    }

    @Override
    public int getCurNetType() {
        IZLogAppEnv appEnv = ZLog.getAppEnv();
        if(appEnv == null){
            return 0;
        }
        return appEnv.getCurNetType();
    }

    @Override
    public boolean isNetAvailable() {
        IZLogAppEnv appEnv = ZLog.getAppEnv();
        if(appEnv == null){
            return false;
        }
        return appEnv.isNetAvailable();
    }

    @Override
    public boolean isUserLogin() {
        IZLogAppEnv appEnv = ZLog.getAppEnv();
        if(appEnv == null){
            return false;
        }
        return appEnv.isUserLogin();
    }


    @Override
    public boolean checkHasPermission(String[]... permissions) {
        IZLogAppEnv appEnv = ZLog.getAppEnv();
        if(appEnv == null){
            return false;
        }
        return appEnv.checkHasPermission(permissions);
    }
}
