/*
 * Uploads a local file to WOS object storage in two steps chained in one Observable: a token is
 * first fetched from the server with GetTokenTask, then the file is sent through WUploadManager
 * with that token. init sets up the upload manager and the app id and video bucket, and only its
 * first call takes effect; before it runs, the values come from WosConfig. uploadVideo fills an
 * UploadRequest for the video bucket and hands it to upload, whose token step feeds uploadFile
 * through flatMap. Progress reaches the caller's AbsUploadProgress through UploadProgressProxy,
 * and an upload failing with code -1001 is tried once more with the same info.
 */
package com.dortefen.jobb.information.view.activity.video;

import android.app.Application;
import android.text.TextUtils;

import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.task.GetTokenTask;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.wos.WError;
import com.dortefen.wos.WFilePathInfo;
import com.dortefen.wos.WUploadManager;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public final class  WOSUtils {

    /**
     * Set by the first init call; later calls return without touching the app id, bucket or
     * manager.
     */
    private static boolean isInit = false;
    private static String sAppId = WosConfig.sAppId;
    private static String sBucketVideo = WosConfig.sBucketVideo;

    public static final int FILE_EXIST_CODE = -66;

    public static void init(final Application application, boolean isDebug, String appId, String bucketLog, String bucketVideo) {
        if (isInit) {
            return;
        }

        isInit = true;

        sAppId = appId;
        sBucketVideo = bucketVideo;

        WUploadManager.setOpenLog(isDebug);
        WUploadManager.get().init(application, true);
    }

    /**
     * fileId serves as both the upload name and the storage key; wosFileExpire 0 replaces the
     * UploadRequest default of 168, while expire 1800 matches its default.
     */
    public static Observable<UploadResult> uploadVideo(  final String fileId, final String filePath, final AbsUploadProgress progress) {

        WOSUtils.UploadRequest request = new WOSUtils.UploadRequest();

        request.appId = sAppId;
        request.bucket = sBucketVideo;
        request.expire = 1800;
        request.fileName = fileId; //视频名字
        request.filePath = filePath;
        request.wosFileExpire = 0;
        request.fileId = fileId;//视频key
        request.progress = progress;

        return WOSUtils.upload(request);

    }


    public static Observable<UploadResult> upload(final WOSUtils.UploadRequest request) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // The token request is an RxJava 2 task on the io scheduler; its consumers bridge
                // into the outer RxJava 1 subscriber by calling it directly.
                new GetTokenTask(request).method("POST").exec().subscribeOn(Schedulers.io()).subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> baseResponse) throws Exception {
                        LogProxy.d("GetTokenTask", baseResponse.getMessage());

                        // The response data is itself a JSON string: the token is its data field,
                        // used only when code is 0 and the token is non-empty; a missing code
                        // reads as -1, so {"data":"t"} without code fails while
                        // {"code":0,"data":"t"} emits t.
                        JSONObject obj = new JSONObject(baseResponse.getData());
                        int code = obj.optInt("code", -1);
                        String msg = obj.optString("data", "");
                        if (TextUtils.isEmpty(msg) || code != 0) {
                            // 1.data未返回
                            // 2.服务器错误导致异常
                            subscriber.onError(new ErrorResult("上传出错"));
                            return;
                        }

                        // This emitted token is what flatMap passes to uploadFile.
                        subscriber.onNext(msg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable goes to ErrorResultHelper.showErrorMsg first, then is
                        // forwarded unchanged to the subscriber.
                        ErrorResultHelper.showErrorMsg(throwable);
                        subscriber.onError(throwable);
                        LogProxy.d("GetTokenTask", throwable.getMessage());
                    }
                });
            }
        }).flatMap(new Func1<String, Observable<UploadResult>>() {
            @Override
            public Observable<UploadResult> call(String wosToken) {
                return uploadFile(wosToken, request);
            }
        });


    }

    private static Observable<UploadResult> uploadFile(final String wosToken,
                                                          final WOSUtils.UploadRequest request) {
        return Observable.create(new Observable.OnSubscribe<UploadResult>() {
            @Override
            public void call(final Subscriber<? super UploadResult> subscriber) {
                // An empty token fails at once without building upload info.
                if (TextUtils.isEmpty(wosToken)) {
                    subscriber.onError(new ErrorResult("tokenInfo不能为null"));
                    return;
                }
                final String fileId = request.fileId;
                long wosFileExpire = request.wosFileExpire;//有效期
                final String filePath = request.filePath;
                String appId = request.appId;
                String bucket = request.bucket;
                final AbsUploadProgress progress = request.progress;

                // The token itself is masked in the log; only id, expiry and path are written out.
                Logger.d("uploadFile", "wosToken==>***");
                Logger.d("uploadFile", "fileId==>" + fileId);
                Logger.d("uploadFile", "wosFileExpire==>" + wosFileExpire);
                Logger.d("uploadFile", "filePath==>" + filePath);

                final WOSUtils.WOSUploadInfo info = new WOSUtils.WOSUploadInfo(filePath, wosToken, fileId, wosFileExpire, appId, bucket);
                // Info that fails WFilePathInfo's checkValid errors without starting an upload.
                if (info.checkValid()) {
                    String taskId = WUploadManager.get().uploadAsync(info,
                            new WUploadManager.OnUploadListener() {
                                @Override
                                public void onUploadSuccess(String taskId, WUploadManager.WosUrl wosUrl) {
                                    subscriber.onNext(new UploadResult(wosUrl));
                                }

                                @Override
                                public void onUploadFailed(String taskId, WError wError) {
                                    //错误码 -1001 时用同一上传信息重新上传一次文件
                                    if (wError.getErrorCode() == -1001) {
                                        // Only one retry: retryUpload forwards every failure,
                                        // including a second -1001, straight to the subscriber.
                                        retryUpload(info, subscriber, filePath, progress);
                                    } else {
                                        subscriber.onError(new ErrorResult(wError.getErrorCode(), wError.getErrorMsg()));
                                    }

                                }
                            }, new UploadProgressProxy(progress, filePath));
                    // An empty task id means the manager did not start the upload, which is
                    // reported as an error.
                    if (TextUtils.isEmpty(taskId)) {
                        subscriber.onError(new ErrorResult("上传出错"));
                    }
                } else {
                    subscriber.onError(new ErrorResult("WFilePathInfo信息有必选参数为空"));
                }

            }
        });
    }

    /**
     * Re-sends the same info with a fresh progress proxy; success and failure both end this
     * attempt without further retries.
     */
    private static void retryUpload(final WFilePathInfo info, final Subscriber<? super UploadResult> subscriber, final String filePath, final AbsUploadProgress progress) {
        String taskId = WUploadManager.get().uploadAsync(info,
                new WUploadManager.OnUploadListener() {
                    @Override
                    public void onUploadSuccess(String taskId, WUploadManager.WosUrl wosUrl) {
                        subscriber.onNext(new UploadResult(wosUrl));
                    }

                    @Override
                    public void onUploadFailed(String taskId, WError wError) {
                        subscriber.onError(new ErrorResult(wError.getErrorCode(), wError.getErrorMsg()));
                    }
                }, new UploadProgressProxy(progress, filePath));

        if (TextUtils.isEmpty(taskId)) {
            subscriber.onError(new ErrorResult("上传出错"));
        }
    }


    /**
     * Supplies the app id, bucket and fixed API host that WFilePathInfo reads through these
     * getters; the local file path goes to the superclass as its fileName argument.
     */
    private static class WOSUploadInfo extends WFilePathInfo {

        private String _appId;
        private String _bucket;

        WOSUploadInfo(String fileName, String token, String fileId, long expire, String appId, String bucket) {
            super(fileName, token, fileId, expire);

            _appId = appId;
            _bucket = bucket;

        }

        @Override
        public String getAppId() {
            return _appId;
        }

        @Override
        public String getBucket() {
            return _bucket;
        }

        @Override
        public String getApiHost() {
            return "https://wos.cdn.example";
        }
    }


    /**
     * Wraps the caller's progress listener so it may be null, and stamps the file path on both the
     * proxy and the wrapped listener before any progress arrives.
     */
    private static class UploadProgressProxy extends AbsUploadProgress {

        private AbsUploadProgress progress;

        UploadProgressProxy(AbsUploadProgress progress, String filePath) {
            this.progress = progress;

            this.filePath = filePath;
            if (this.progress != null) {
                this.progress.filePath = filePath;
            }
        }

        @Override
        public void onUploadProgress(String fileName, long currentSize, long totalSize) {
            if (this.progress != null) {
                this.progress.onUploadProgress(fileName, currentSize, totalSize);
            }
        }

    }

    /**
     * Emitted once per successful upload, wrapping the address WUploadManager returns for the
     * stored file.
     */
    public static class UploadResult {

        public WUploadManager.WosUrl url;

        public UploadResult(WUploadManager.WosUrl url) {
            this.url = url;
        }
    }

    /**
     * Field defaults apply only when a caller builds the request directly; uploadVideo sets every
     * field, including a wosFileExpire of 0.
     */
    public static class UploadRequest {
        public String fileId;
        public long wosFileExpire = 168L;

        public String appId;
        public String bucket;
        public int expire= 1800;
        public String fileName;
        public String filePath;
        public AbsUploadProgress progress;
    }

    /**
     * filePath is filled in by UploadProgressProxy when an upload starts, so subclasses can tell
     * which file each progress callback refers to.
     */
    public static abstract class AbsUploadProgress implements WUploadManager.OnUploadProgressListener {

        protected String filePath;

    }
}
