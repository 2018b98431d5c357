/*
 * Single entry point that configures the SDK and starts, tracks and cancels upload tasks. init
 * must run first: it reads the app and bucket ids from the manifest metadata into DeviceInfo2 and
 * sets the flag that uploadAsync checks. uploadAsync builds or reuses an UploadTaskInfo for the
 * file, starts a WUploader and records both under the returned task id. Finished uploaders are
 * pruned on each new start. The mutating instance methods are synchronized on the manager, and the
 * nested types define the listener callbacks, status codes and the result URL holder.
 */
package com.dortefen.wos;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.dortefen.wos.api.DeviceInfo2;
import com.dortefen.wos.api.WUploader;
import com.dortefen.wos.util.TimeUtils;
import com.dortefen.wos.task.UploadTaskInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WUploadManager {

    private static final String TAG = "[WUpload]";
    private static WUploadManager mInstance;
    private static boolean sIsInit = false;
    /**
     * When true, uploadAsync refreshes a stored UploadTaskInfo for the same key instead of
     * creating a new one, so its chunk state carries over.
     */
    private boolean mReuseTaskInfo = true;
    /**
     * Both maps are keyed by task id. Entries in mUploadTaskInfo are never removed by this class,
     * while uploaders are dropped on cancel, on cancelAll or by cleanup.
     */
    private HashMap<String, WUploader> mUploaders = new HashMap();
    private HashMap<String, UploadTaskInfo> mUploadTaskInfo = new HashMap();

    private WUploadManager() {
    }

    /**
     * Creates the instance lazily, checking again under the class lock so that concurrent first
     * calls build only one.
     */
    public static WUploadManager get() {
        if (mInstance == null) {
            synchronized (WUploadManager.class) {
                if (mInstance == null) {
                    mInstance = new WUploadManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化
     */
    public synchronized WUploadManager init(Context context, boolean onlineServer) {
        if (context == null) {
            throw new IllegalStateException("context不能为空！");
        }
        setOnlineServer(onlineServer);
        ApplicationInfo info;
        try {
            PackageManager pm= context.getPackageManager();
            info = pm.getApplicationInfo( context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to the context's own ApplicationInfo, whose metaData may be null; that
            // case leads to the warning branch below.
            info = context.getApplicationInfo();
        }

        // Missing metadata is only logged, and only in debug mode. The ids keep their previous
        // values and init still completes.
        if (null == info || null == info.metaData) {
            if (DeviceInfo2.isDebug()) {
                Log.w(TAG, "初始化出现异常，info == null || info.metaData == null!!");
            }
        } else {
            String deviceId = info.metaData.getString("WOS_APP_ID");
            String sessionId = info.metaData.getString("WOS_BUCKET_ID");
            if(TextUtils.isEmpty(deviceId)){
                throw new IllegalArgumentException("请在AndroidManifest.xml里配置你的WOS_APP_ID");
            }

            if(TextUtils.isEmpty(sessionId)){
                throw new IllegalArgumentException("请在AndroidManifest.xml里配置你的WOS_BUCKET_ID");
            }

            DeviceInfo2.deviceId = deviceId;
            DeviceInfo2.sessionId = sessionId;

        }
        DeviceInfo2.appContext = context.getApplicationContext();
        // chunkSize is set to the value of TimeUtils.currentTimeSeconds().
        // UploadTaskInfo.getExpireSeconds returns it as the threshold for isExpired.
        DeviceInfo2.chunkSize = TimeUtils.currentTimeSeconds();
        WUploadManager.sIsInit = true;
        return this;
    }

    public WUploadManager reuseTaskInfo(boolean shouldReuse) {
        mReuseTaskInfo = shouldReuse;
        return this;
    }

    /**
     * 异步上传文件
     */
    public synchronized String uploadAsync(WFilePathInfo filePath, OnUploadListener listener, OnUploadProgressListener pListener){
        if(!sIsInit){
            throw new IllegalStateException("请务必参照文档，先调用init方法！！！");
        }

        if(filePath == null || !filePath.checkValid()){
            return null;
        }
        // The existing-task check and the reuse of stored task info look up this file key, while
        // results are stored under the id that start() returns. A hit therefore needs those two
        // values to match.
        final String emptyKey = UploadTaskInfo.buildKey(filePath);
        WUploader uploader = mUploaders.get(emptyKey);
        // A running uploader for the same key is returned as is, so the listeners passed in this
        // call are not attached to it.
        if(uploader != null && uploader.isRunning()){
            if(DeviceInfo2.debugEnabled){
                Log.d(TAG, "上传任务已存在，返回已存在的任务id");
            }
            return uploader.getTaskId();
        }
        UploadTaskInfo uploadInfo = mUploadTaskInfo.get(emptyKey);
        if(!mReuseTaskInfo || uploadInfo == null) {
            uploadInfo = new UploadTaskInfo(filePath);
        } else {
            uploadInfo.setInfo(filePath);
        }
        uploader = new WUploader(uploadInfo, listener, pListener);
        String taskId = uploader.start();
        mUploaders.put(taskId, uploader);
        mUploadTaskInfo.put(taskId, uploadInfo);
        // Pruning runs after the new entry is stored, so an uploader whose task is already over is
        // removed at once.
        cleanUploaderIfNeed();
        return taskId;
    }

    /**
     * 取消指定的任务
     */
    public synchronized boolean cancelUploader(String taskId) {
        if(TextUtils.isEmpty(taskId)){
            return false;
        }
        WUploader uploader = getUploader(taskId);
        boolean ret = false;
        if(uploader != null){
            ret = uploader.cancel();
            // Only the uploader map entry is removed; its task info stays for later reuse. The
            // result is whatever cancel() reported.
            mUploaders.remove(taskId);
        }
        return ret;
    }

    /**
     * 取消所有任务
     */
    public synchronized void cancelAll(){
        if(mUploaders == null || mUploaders.isEmpty()){
            return;
        }
        for (WUploader uploader: mUploaders.values()) {
            if(uploader!= null){
                uploader.cancel();
            }
        }
        mUploaders.clear();
    }

    /**
     * 判断是否任务被取消
     */
    public synchronized boolean isCancelStatusError(WError e){
        return e.getErrorCode() == WError.UPLOAD_TASK_CANCEL;
    }

    /**
     * token是否过期
     */
    public synchronized boolean isTokenExpireError(WError e){
        return e.getErrorCode() == WError.AUTHORIZE_FAILED;
    }

    public synchronized WUploader getUploader(String taskId){
        return mUploaders.get(taskId);
    }

    /**
     * 设置线上环境
     */
    private static void setOnlineServer(boolean online){
        DeviceInfo2.setEnvironment(online);
    }

    public static void setOpenLog(boolean open){
        DeviceInfo2.setDebug(open);
    }

    public static void setGlobalApiHost(String host){
        if(host == null || "".equals(host.trim())){
            Log.w(TAG, "设置apiHost失败：传入的apiHost不能为空");
            return;
        }
        if(!host.startsWith("http://") && !host.startsWith("https://")){
            Log.w(TAG, "设置apiHost失败：apiHost必须以http://或https://开头");
            return;
        }
        // A valid host without a trailing slash gets one appended, and a host that already ends in
        // a slash is kept as is.
        DeviceInfo2.baseUrl = host.endsWith("/") ? host : host + "/";
    }

    private void cleanUploaderIfNeed() {
        // Uses the iterator's remove so that entries can be dropped during the loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, WUploader>> it = mUploaders.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, WUploader> entry = it.next();
            if (entry.getValue() != null && entry.getValue().isTaskOver()) {
                if (DeviceInfo2.debugEnabled) {
                    Log.d(TAG, "移除已经结束的任务,taskId:" + entry.getKey());
                }
                it.remove();
            }
        }
    }

    public interface OnUploadProgressListener {
        void onUploadProgress(String taskId, long value, long total);
    }

    public interface OnUploadListener {
        void onUploadSuccess(final String taskId, final WosUrl result);
        void onUploadFailed(final String taskId, final WError error);
    }
    public static class UploadTaskStatus {
        public static final int INVALID = -1;
        public static final int START = 1;
        public static final int CANCEL = 2;
        public static final int FINISH = 3;
        public static final int FAIL = 4;
    }

    /**
     * Upload result. The maintenance URL given to the constructor is stored as url, alongside an
     * access URL, a SHA value and a flag that defaults to false.
     */
    public static class WosUrl {
        private String url;
        private String accessUrl;
        private String sha2;
        private boolean allhit = false;

        public WosUrl() {
        }

        public WosUrl(String maintenanceUrl, String accessUrl, String sha2) {
            this(maintenanceUrl, accessUrl, sha2, false);
        }

        public WosUrl(String maintenanceUrl, String accessUrl, String sha2, boolean allhit) {
            this.url = maintenanceUrl;
            this.accessUrl = accessUrl;
            this.sha2 = sha2;
            this.allhit = allhit;
        }

        public boolean isValidUrl(){
            // True if either URL has an http or https scheme, so one usable address is enough.
            return URLUtil.isNetworkUrl(url) || URLUtil.isNetworkUrl(accessUrl);
        }

        public String getUrl() {
            return url;
        }

        public String getAccessUrl() {
            return accessUrl;
        }

        public String getSha2() {
            return sha2;
        }

        public boolean allhit() {
            return allhit;
        }

        public void setAllhit(boolean allhit) {
            this.allhit = allhit;
        }

        @Override
        public String toString() {
            return "url:" + url + ";accessUrl:" + accessUrl + ";allhit:" + allhit + ";sha2:" + sha2;
        }
    }
}
