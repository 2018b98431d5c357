/*
 * Default worker configuration: login is required before upload, compression is on, no encryption
 * key is set, retention is 72 hours and logging stays open. The two directory getters place the
 * worker's folders under the ZLog root and cache directories from the app environment, creating
 * them as needed.
 */
package com.dortefen.zlog.workers;

import com.dortefen.zlog.ZLog;
import com.dortefen.zlog.abs.IZLogAppEnv;
import com.dortefen.zlog.abs.IZLogWorkerConfig;
import com.dortefen.zlog.utils.FileUtils;

import java.io.File;

/**
 * Description: 默认配置实现类
 */

public abstract class ZLogWorkerBaseConfig implements IZLogWorkerConfig {


    /**
     * 默认配置:是否上传之前需要登录。默认true
     *
     * @return
     */
    @Override
    public boolean uploadNeedLogin() {
        return true;
    }


    /**
     * 工作的根目录，子类可不重写，使用默认公共目录，目录为ZLog根目录下的{@link #getWorkerName()}
     * 获取Log存储的root目录
     *
     * @return File
     */
    public File getWorkRootDir() {
        // Without an app environment or a root directory there is nowhere to put the folder, so
        // null is returned and callers must handle it.
        IZLogAppEnv appEnv = ZLog.getAppEnv();
        if(appEnv == null){
            return null;
        }
        File zLogRootDir = appEnv.getZLogRootDir();
        if (zLogRootDir == null) {
            return null;
        }
        FileUtils.mkDirsIfNot(zLogRootDir);
        // For a worker named "net" this yields <root>/net, created along with the root if either
        // is missing.
        File workDir = new File(zLogRootDir, getWorkerName());
        FileUtils.mkDirsIfNot(workDir);
        return workDir;
    }


    /**
     * 工作的缓存目录，子类可不重写，使用默认公共目录，目录为ZLog缓存目录下的{@link #getWorkerName()}
     * 获取Cache存储的root目录，此目录在遇到磁盘满的时候可能会被清空
     *
     * @return File
     */
    public File getWorkCacheDir() {
        IZLogAppEnv appEnv = ZLog.getAppEnv();
        if(appEnv == null){
            return null;
        }
        File zLogCacheDir = appEnv.getZLogCacheDir();
        if (zLogCacheDir == null) {
            return null;
        }
        FileUtils.mkDirsIfNot(zLogCacheDir);
        // Mirrors the root-directory layout under the cache directory and returns null on the same
        // two conditions.
        File workDir = new File(zLogCacheDir, getWorkerName());
        FileUtils.mkDirsIfNot(workDir);
        return workDir;
    }


    /**
     * 默认配置：是否需要压缩数据包，需要时就在DataMgr层时压缩
     *
     * @return true或false
     */
    @Override
    public boolean isUseCompress() {
        return true;
    }


    /**
     * 数据库加密Key
     *
     * @return 默认不加密，返回null
     */
    @Override
    public String getEncryptKey() {
        return null;
    }


    /**
     * 上传数据打包文件日志保留时长<br/>
     * @return
     */
    public int getLogSaveIndateHours(){
        return 72;//默认保存时间72小时
    }

    @Override
    public boolean isCloseZLog() {
        return false;
    }


}
