/*
 * Downloads remote resources into an app cache directory, naming each file by the MD5 of its URL.
 * init must run first: it fixes the temp and cache paths, empties the temp directory and hooks the
 * shared download executor, whose callbacks are relayed to listeners registered per URL. A
 * download writes into the temp directory, and a partial file found there is handed back to the
 * executor. When a download finishes, a background thread moves it into the cache, calling
 * FileUtil.deleteCache when a 30 MB budget would be passed, and only then tells listeners it
 * finished.
 */
package com.dortefen.bangjob.common.utils.download;

import android.text.TextUtils;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.utils.MD5Utils;
import com.dortefen.client.download.DownloadExecutors;
import com.dortefen.client.framework.docker.Docker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 主要功能：资源下载管理类
 */
public class FileDevice {
    private FileDevice() {
    }
    private final static String DOWNLOAD_TEMP_DIR = "/file/temp/";
    /**
     * Null until init runs, so paths built before then begin with the text null.
     */
    private static String DOWNLOAD_TEMP;

    private final static String DOWNLOAD_CACHE_DIR = "/file/cache/";
    private static String DOWNLOAD_CACHE;
    /**
     * Cache budget in bytes: 30 * 1024 * 1024 = 31457280.
     */
    private static long MAX_DISK_SIZE = 30*1024*1024;
    private final static String TAG = "FileDevice";

    /**
     * Listeners per exact URL string; the map is guarded by synchronizing on it, and each
     * copy-on-write list lets a listener register or unregister from inside its own callback
     * without breaking the loop in post.
     */
    private static final Map<String, CopyOnWriteArrayList<OnDownloadListener>> subscribersMap = new HashMap();

    public static void init() {
        DOWNLOAD_TEMP = FileUtil.getAppCacheDir(Docker.getGlobalContext()) + DOWNLOAD_TEMP_DIR;
        DOWNLOAD_CACHE = FileUtil.getAppCacheDir(Docker.getGlobalContext()) + DOWNLOAD_CACHE_DIR;
        // Maps executor callbacks to post event codes 0 start, 2 canceled and 3 progress; code 1
        // is posted by removeFile once the file is in the cache, and -1 fills the progress slot
        // for every other event.
        DownloadExecutors.getInstance().setOnDownLoadListener(new DownloadExecutors.OnDownLoadListener() {
            @Override
            public void onStart(String url, String filePath) {
                post(url, 0, -1);
            }

            @Override
            public void onFinished(String url, String filePath) {
                Logger.td(TAG,"[onFinished] url : " + url);
                Logger.td(TAG, "[onFinished] path : " + filePath);

                // Sizing the cache and moving the file run off the callback's thread, so listeners
                // receive onFinished on this new thread.
                new Thread() {
                    @Override
                    public void run() {
                        removeFile(url, filePath);
                    }
                }.start();
            }

            @Override
            public void onCanceled(String url, String filePath) {
                post(url, 2, -1);
            }

            @Override
            public void onProgressChanged(String url, String filePath, int progress) {
                post(url, 3, progress);
            }
        });

        // Empties the temp directory in the background.
        new Thread(){
            @Override public void run() {
                FileUtil.deleteDir(DOWNLOAD_TEMP);
            }
        }.start();
    }

    /**
     * 下载
     *
     * @param url 资源的url
     */
    public synchronized static void startDownload(String url) {
        Logger.td(TAG, "[startDownload] url : " + url);
        // The MD5 of the URL is the temp file name, so the same URL always maps to the same
        // partial file.
        String key = MD5Utils.getMD5(url);
        // A temp file under this key means an earlier download of the same URL left data behind.
        if (FileUtil.fileExists(DOWNLOAD_TEMP + key)) {
            //接着下载
            long fileSize = FileUtil.getFileSize(DOWNLOAD_TEMP + key);
            DownloadExecutors.getInstance().download(url, DOWNLOAD_TEMP, key, fileSize);
        } else {
            DownloadExecutors.getInstance().download(url, DOWNLOAD_TEMP, key);
        }
    }

    public static void stopDownload(String url) {
        DownloadExecutors.getInstance().shutdown(url);
    }

    public static void stopAll() {
        DownloadExecutors.getInstance().shutdownAll();
    }

    public static void registerDownloadListener(String url, OnDownloadListener listener) {
        // Empty URLs and null listeners are ignored; registering the same listener twice adds it
        // twice, so it is then called twice per event.
        if (TextUtils.isEmpty(url) || listener == null) {
            return;
        }
        synchronized (subscribersMap) {
            CopyOnWriteArrayList<OnDownloadListener> listeners;
            if (!subscribersMap.containsKey(url)) {
                listeners = new CopyOnWriteArrayList<>();
                subscribersMap.put(url, listeners);
            } else {
                listeners = subscribersMap.get(url);
            }
            listeners.add(listener);
        }
    }

    public static void unregisterDownloadListener(String url, OnDownloadListener listener) {
        if (TextUtils.isEmpty(url) || listener == null) {
            return;
        }
        synchronized (subscribersMap) {
            if (subscribersMap.containsKey(url)) {
                CopyOnWriteArrayList<OnDownloadListener> listeners = subscribersMap.get(url);
                // Removes one occurrence only; a list left empty stays in the map.
                if (listeners.contains(listener)) {
                    listeners.remove(listener);
                }
            }
        }
    }

    private static void release() {
        synchronized (subscribersMap) {
            subscribersMap.clear();
        }
    }

    private static void post(String url, int event, int progress) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Listeners run while the map lock is held, so a slow listener holds up registrations and
        // events for every URL.
        synchronized (subscribersMap) {
            if (subscribersMap.containsKey(url)) {
                for (OnDownloadListener listener : subscribersMap.get(url)) {
                    // An event code outside 0 to 3 matches no case and notifies nobody.
                    switch (event) {
                        case 0:
                            listener.onStart(url);
                            break;
                        case 1:
                            listener.onFinished(url);
                            break;
                        case 2:
                            listener.onCanceled(url);
                            break;
                        case 3:
                            listener.onProgressChanged(url, progress);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Checks the finished cache copy, not a temp download; the name matches the .file name used by
     * getFilePath and removeFile.
     */
    public static boolean exists(String url) {
        String path = DOWNLOAD_CACHE + MD5Utils.getMD5(url) + ".file";
        return FileUtil.fileExists(path);
    }

    public static String getFilePath(String url){
        return DOWNLOAD_CACHE + MD5Utils.getMD5(url) + ".file";
    }

    /**
     * Normalises the extension: empty or null becomes .file, png becomes .png and .png is kept;
     * the directory is not created here.
     */
    public static File getUniqueFile(String url,String ext){
        if(TextUtils.isEmpty(ext)){
            ext = ".file";
        }else if(!ext.startsWith(".")){
            ext = "." + ext;
        }
        return new File(DOWNLOAD_CACHE + MD5Utils.getMD5(url) + ext);
    }

    /**
     * Synchronized so two finishing downloads do not measure the same free space at once. Example:
     * with 25 MB cached the room is 30 - 25 = 5 MB, so an 8 MB file leads to deleteCache being
     * called before the move, while a 4 MB file is moved directly. Listeners hear onFinished only
     * after the move.
     */
    private static synchronized void removeFile(String url, String path){
        if(FileUtil.fileExists(url)){
            return;
        }
        long dirsize =FileUtil.getDirSize(DOWNLOAD_CACHE);
        long maxCacheSize = MAX_DISK_SIZE - dirsize;
        long filesize = FileUtil.getFileSize(path);
        if(maxCacheSize>=filesize){
            FileUtil.movedFile(path,DOWNLOAD_CACHE,MD5Utils.getMD5(url)+".file");
        }else{
            FileUtil.deleteCache(DOWNLOAD_CACHE,filesize,maxCacheSize);
            FileUtil.movedFile(path,DOWNLOAD_CACHE,MD5Utils.getMD5(url)+".file");
        }
        post(url, 1, -1);
    }
    /**
     * Creates the cache directory on demand before handing out its path.
     */
    public static String getDownloadCache(){
        File file = new File(DOWNLOAD_CACHE);
        if(!file.exists()){
            file.mkdirs();
        }
        return DOWNLOAD_CACHE;
    }
}
