/*
 * Uploads an image from a content Uri to WOS in three steps. First a POST exchanges the caller's
 * token and bucket for a WosBean holding a WOS token and fileId. Then the image is compressed into
 * a file tied to that fileId, and the file is queued with WUploadManager. Every outcome reaches
 * the caller as one WosBean through UploadCallback, with code 0 only for a finished upload; local
 * failures use code -1 and WOS failures carry the WError code. UploadListener2 turns the WOS
 * callbacks into that bean and then deletes the temporary file. One shared instance is used, and
 * it keeps the latest token request in a field.
 */
package com.dortefen.loginsdk.internal.upload;

import android.net.Uri;
import android.text.TextUtils;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.WosBean;
import com.dortefen.loginsdk.network.RequestCallback;
import com.dortefen.loginsdk.network.RequestManager;
import com.dortefen.loginsdk.network.ResponseParsers;
import com.dortefen.loginsdk.network.WuBaRequest;
import com.dortefen.loginsdk.utils.BitmapUtils2;
import com.dortefen.loginsdk.utils.FileUtils;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.task.TaskExecutor;
import com.dortefen.wos.WError;
import com.dortefen.wos.WUploadManager;

import java.io.File;
import java.util.HashMap;

/**
 * wos上传图片
 *
 */
public class WosManager {

    private final String TAG = "WOSManager";
    private volatile String wosToken;
    /**
     * Replaced on every requestToken call, so with overlapping uploads it refers only to the most
     * recent token request.
     */
    private WuBaRequest<String> request;//获取Token的请求

    /**
     * The holder class is initialised on first use, so the instance is created lazily once and
     * shared by all callers.
     */
    public static WosManager getInstance() {
        return WosManager.SingletonHolder.instance;
    }

    /**
     * 上传图片
     *
     * @param uri      图片对应的uri
     * @param appId    图片上传的appId
     * @param callback 上传图片的回调
     */
    public void uploadImage(final Uri uri, final String appId, String serverUrl, String token, final String bucket, final UploadCallback callback) {
        // Nothing is compressed or uploaded until the token request answers; all following steps
        // run inside this callback.
        requestToken(serverUrl, token, bucket, new UploadCallback() {
            @Override
            public void onResult(WosBean bean) {
                // A non-zero code from the token exchange is handed to the caller as is, and the
                // upload stops here.
                if (bean.getCode() != 0) {
                    if (null != callback) {
                        callback.onResult(bean);
                    }
                    return;
                }
                try {
                    LOGGER.d(TAG, "uploadImageToWos:requestWosToken:call  filedId", bean.getFileId());
                    // Returns null when the Uri does not resolve to an existing file, which leads
                    // to the path-missing error below.
                    String filePath = compressImage(uri, bean);
                    if (!TextUtils.isEmpty(filePath)) {   //文件路径存在
                        UploadInfo uploadInfo = new UploadInfo(filePath, bean.getWosToken(), bean.getFileId(), 0);
                        uploadInfo.setAppId(appId);
                        uploadInfo.setBucket(bucket);
                        uploadInfo.setApiHost("https://wos.upload.example/");
                        uploadFile(uploadInfo, callback);
                    } else {  //文件路径为空
                        LOGGER.d(TAG, "requestWosToken:文件路径不存在");
                        postResult(-1, "文件路径不存在", callback);
                    }
                } catch (Exception e) {
                    LOGGER.d(TAG, "requestWosToken:call:", e);
                    // Any exception while compressing or building the upload is reported as code
                    // -1 rather than thrown.
                    postResult(-1, "上传失败", callback);
                }
            }
        });
    }

    /**
     * 删除缓存文件
     *
     * @param filePath 文件路径
     * @param fileId   文件fileId
     */
    private void removeCachedFile(String filePath, String fileId) {
        // Deletes only when both values are non-empty and the path contains the fileId; otherwise
        // the file is kept.
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileId) && filePath.contains(fileId)) {
            FileUtils.deleteFile(filePath);
        }
    }

    /**
     * description:压缩图片
     *
     * @param bean bean里有需要剪裁的w和h
     */
    private String compressImage(Uri uri, WosBean bean) {
        String new_path = null;
        float w = 960.0F, h = 1280.0F;
        // Both dimensions must be non-zero to replace the 960x1280 default; for example, width 720
        // with height 0 still compresses to 960x1280.
        if (bean.getImageHeight() != 0 && bean.getImageWidth() != 0) {
            w = bean.getImageWidth();
            h = bean.getImageHeight();
        }

        File mFile = FileUtils.uriToFile(LoginSettings.appContext, uri);
        if (null != mFile && mFile.exists()) {
            LOGGER.d(TAG, "doCompressStrategy: 进入压缩：" + "AbsolutePath：" + mFile.getAbsolutePath()
                    + "  fileId:" + bean.getFileId() + "  w:" + w + "h:" + h);
            new_path = BitmapUtils2.compressImage(mFile.getAbsolutePath(), bean.getFileId(), w, h);
            //压缩后路径与原文件相同时，复制一份原文件
            if (mFile.getAbsolutePath().equalsIgnoreCase(new_path)) {
                new_path = FileUtils.copyFile(mFile.getAbsolutePath(), bean.getFileId(), FileUtils.CACHE_TYPE.CACHE_TYPE_IMG);
            }
        }
        LOGGER.d(TAG, "doCompressStrategy返回路径：" + new_path);
        return new_path;
    }

    /**
     * description:请求Token
     */
    private void requestToken(String url, String token, String bucket, final UploadCallback callback) {

        LOGGER.d(TAG, "requestToken :url==" + url + "   bucket===" + bucket);

        // The caller's login token and the bucket are sent as request parameters; the response
        // text is turned into a WosBean by ResponseParsers.parseWos.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("bucket", bucket);
        request = RequestManager.requestRaw(url, "POST", null, paramsMap, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LOGGER.d(TAG, "requestToken:onSuccess");
                // The parsed bean goes to the callback directly, on whatever thread runs
                // onSuccess, not through TaskExecutor like the error path below.
                WosBean bean = ResponseParsers.parseWos(result);
                if (null != callback) {
                    callback.onResult(bean);
                }
            }

            @Override
            public void onError(Exception ex) {
                LOGGER.d(TAG, "requestToken:onError:", ex);
                postResult(-1, "换取WosToken失败", callback);
            }
        }).start();
    }

    /**
     * 将文件上传至wos
     */
    private void uploadFile(UploadInfo uploadInfo, final UploadCallback callback) {
        // A null info or one whose checkValid() fails is rejected before anything is queued, and
        // no cache file is removed in that case.
        if (null == uploadInfo || !uploadInfo.checkValid()) {
            LOGGER.d(TAG, "uploadFile: filePathInfo is null or checkValid() is false");
            postResult(-1, "文件信息无效", callback);
            return;
        }

        try {
            UploadListener2 uploadListener = new UploadListener2(callback, uploadInfo.getFilePath(), uploadInfo.getFileId());

            String taskId = WUploadManager.get().uploadAsync(uploadInfo, uploadListener, uploadListener);

            //uploadTaskId
            if (TextUtils.isEmpty(taskId)) {
                LOGGER.d(TAG, "uploadFile:上传任务无效，因为taskId 为 空");
                //删除缓存数据
                removeCachedFile(uploadInfo.getFilePath(), uploadInfo.getFileId());
                postResult(-1, "上传任务无效", callback);
            }
        } catch (Exception exp) {
            LOGGER.d(TAG, "uploadFile:exception", exp);
            postResult(-1, "上传任务失败", callback);
        }
    }

    /**
     * description: 给入参的Callback 发送数据
     */
    private void postResult(final int code, String msg, final UploadCallback callback) {
        // Every caller in this class passes -1; with a null callback the bean is discarded and
        // nothing is posted.
        final WosBean result = new WosBean();
        result.setCode(code);
        result.setMsg(msg);

        if (null != callback) {
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result);
                }
            });
        }
    }


    /**
     * 上传回调
     */
    public interface UploadCallback {
        /**
         * 回调结果
         *
         * @param bean 上传结果
         */
        void onResult(WosBean bean);
    }

    private static class SingletonHolder {
        private static WosManager instance = new WosManager();
    }


    /**
     * Keeps the path and fileId of one upload so either final callback can report the fileId and
     * delete the temporary file.
     */
    private class UploadListener2 implements WUploadManager.OnUploadListener, WUploadManager.OnUploadProgressListener {
        private UploadCallback callback;

        private String fileId;    //用于删除缓存
        private String filePath;

        public UploadListener2(UploadCallback callback, String filePath, String fileId) {
            this.callback = callback;
            this.fileId = fileId;
            this.filePath = filePath;
        }

        @Override
        public void onUploadSuccess(final String uploadTaskId, final WUploadManager.WosUrl wosUrl) {
            LOGGER.d(TAG, "onUploadSuccess: uploadTaskId=" + uploadTaskId + "   WosUrl=" + wosUrl.toString());
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        WosBean wosBean = new WosBean();
                        // Code 0 marks success; the bean carries both URLs from WOS plus the
                        // fileId from the token step.
                        wosBean.setCode(0);
                        wosBean.setMsg("上传成功");
                        wosBean.setWosAccessUrl(wosUrl.getAccessUrl());
                        wosBean.setWosUrl(wosUrl.getUrl());
                        wosBean.setFileId(fileId);
                        if (null != callback) {
                            callback.onResult(wosBean);
                        }
                        // Cleanup runs after the callback, so the file still exists while the
                        // caller handles the result; if the callback throws, the exception is only
                        // logged and this step is skipped.
                        removeCachedFile(filePath, fileId);
                    } catch (Exception e) {
                        LOGGER.d(TAG, "onUploadSuccess:", e);
                    }
                }
            });

        }

        @Override
        public void onUploadFailed(String uploadTaskId, final WError error) {
            LOGGER.d(TAG, "onUploadFailed: uploadTaskId=" + uploadTaskId + "   WError=" + error.toString());
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        WosBean wosBean = new WosBean();
                        // The WOS error code and message pass through unchanged, so failure codes
                        // here are not limited to -1.
                        wosBean.setCode(error.getErrorCode());
                        wosBean.setMsg(error.getErrorMsg());
                        if (null != callback) {
                            callback.onResult(wosBean);
                        }
                        removeCachedFile(filePath, fileId);
                    } catch (Exception e) {
                        LOGGER.d(TAG, "onUploadFailed:", e);
                    }
                }
            });

        }

        @Override
        public void onUploadProgress(String uploadTaskId, long curSize, long totalSize) {
            // Progress is only logged and never reaches the caller.
            LOGGER.d(TAG, "onUploadProgress: uploadTaskId=" + uploadTaskId + "   curSize=" + curSize + "    totalSize=" + totalSize);
        }
    }
}
