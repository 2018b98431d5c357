/*
 * Uploads files to WOS storage in two steps: GetTokenTask requests an upload token with the app
 * id, bucket, file name and token lifetime, then uploadFile hands the file and token to
 * WUploadManager. init must run first, because it stores the app id and buckets that
 * uploadZLogFile and uploadVideo copy into each UploadRequest, and it starts WUploadManager. Both
 * steps run on the io scheduler and report through one Observable: the WosUrl wrapped in
 * UploadResult on success, or an ErrorResult otherwise. A connection failure gets one retry with
 * the same upload info.
 */
package com.dortefen.client.framework.wos;

import android.app.Application;
import android.text.TextUtils;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;
import com.dortefen.wos.WError;
import com.dortefen.wos.WFilePathInfo;
import com.dortefen.wos.WUploadManager;
import com.dortefen.zlog.ZLog;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class WOSUtils {

    /**
     * Guards init, so only the first call stores the app id and buckets and later calls are
     * ignored even with different values.
     */
    private static boolean isInit = false;
    public static final int FILE_EXIST_CODE = -66;
    // 向样纸申请的通道id
    private static String sAppId;
    // 向样纸申请的日志zlog bucket
    private static String sBucketZLog;
    // 向样纸申请的视频zlog bucket
    private static String sBucketVideo;

    public static void init(Application application, boolean isDebug, String appId, String bucketZLog, String bucketVideo) {
        if (isInit) {
            return;
        }
        isInit = true;
        sAppId = appId;
        sBucketZLog = bucketZLog;
        sBucketVideo = bucketVideo;
        WUploadManager.setOpenLog(isDebug);
        WUploadManager.get().init(application, true);
    }

    public static Observable<UploadResult> uploadZLogFile(String fileId, String filePath, final AbsUploadProgress progress) {
        UploadRequest uploadRequest = new UploadRequest();
        uploadRequest.appId = sAppId;
        uploadRequest.bucket = sBucketZLog;
        uploadRequest.expire = 1800; // 秒 上传凭证的有效期
        uploadRequest.fileName = fileId; // 取hash文件md5,原始 filename
        // 需要上传的文件路径
        uploadRequest.filePath = filePath;
        // 168 hours keeps the log file for seven days, going by the hours unit of
        // UploadRequest.wosFileExpire. Videos use 0 instead.
        uploadRequest.wosFileExpire = 168;
        uploadRequest.fileId = fileId;
        uploadRequest.progress = progress;
        return upload(uploadRequest);
    }

    public static Observable<UploadResult> uploadVideo(String fileId, String filePath, final AbsUploadProgress progress) {
        UploadRequest uploadRequest = new UploadRequest();
        uploadRequest.appId = sAppId;
        // Differs from uploadZLogFile only in the bucket and in the file lifetime.
        uploadRequest.bucket = sBucketVideo;
        uploadRequest.expire = 1800; // 秒 上传凭证的有效期
        uploadRequest.fileName = fileId; // 取hash文件md5,原始 filename
        // 需要上传的文件路径
        uploadRequest.filePath = filePath;
        // 存储在wos中的文件有效期 单位：小时，0表示持久化存储
        uploadRequest.wosFileExpire = 0;
        // 存储在zio图床中的唯一标识, 取文件md5，删除文件用，为空表示不需要删除
        uploadRequest.fileId = fileId;
        // 上传进度回调
        uploadRequest.progress = progress;
        return upload(uploadRequest);
    }

    public static Observable<UploadResult> upload(final UploadRequest request) {
        // The token request runs on io and is observed on io, so uploadFile and the WUploadManager
        // call also start off the main thread.
        return (new GetTokenTask(request))
                .exeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<UploadResult>>() {
                    @Override
                    public Observable<UploadResult> call(String tokenInfo) {
                        // A failed token request never reaches here, because tokenMap throws
                        // inside map and the error goes straight to the subscriber.
                        return uploadFile(tokenInfo, request);
                    }
                });
    }

    private static Observable<UploadResult> uploadFile(final String wosToken, final UploadRequest request) {
        return Observable.create(new Observable.OnSubscribe<UploadResult>() {
            @Override
            public void call(final Subscriber<? super UploadResult> subscriber) {
                // An empty token fails the stream before any upload is started.
                if (TextUtils.isEmpty(wosToken)) {
                    subscriber.onError(new ErrorResult("tokenInfo不能为null"));
                    return;
                }
                String fileId = request.fileId;
                long wosFileExpire = request.wosFileExpire;
                final String filePath = request.filePath;
                String appId = request.appId;
                String bucket = request.bucket;
                final AbsUploadProgress progress = request.progress;
                ZLog.logD("uploadFile", "fileId==>" + fileId);
                ZLog.logD("uploadFile", "wosFileExpire==>" + wosFileExpire);
                ZLog.logD("uploadFile", "filePath==>" + filePath);
                final WFilePathInfo info = new WOSUploadInfo(filePath, wosToken, fileId, wosFileExpire, appId, bucket);
                // checkValid is WFilePathInfo's own test of its required fields. When it fails, no
                // upload is attempted.
                if (info.checkValid()) {
                    // An empty return from uploadAsync is treated as a failed start and reported
                    // as an error.
                    if (TextUtils.isEmpty(WUploadManager.get().uploadAsync(info, new WUploadManager.OnUploadListener() {
                        @Override
                        public void onUploadSuccess(String uploadedPath, WUploadManager.WosUrl wosUrl) {
                            // Success emits one UploadResult carrying the WosUrl from the
                            // listener.
                            subscriber.onNext(new UploadResult(wosUrl));
                        }

                        @Override
                        public void onUploadFailed(String uploadedPath, WError error) {
                            // CONNECT_REQUEST_FAIL gets exactly one retry with the same info; a
                            // second failure is passed on as is.
                            if (error.getErrorCode() == WError.CONNECT_REQUEST_FAIL) {
                                retryUpload(info, subscriber, filePath, progress);
                            } else {
                                subscriber.onError(new ErrorResult(error.getErrorCode(), error.getErrorMsg()));
                            }
                        }
                    }, new UploadProgressProxy(progress, filePath)))) {

                        subscriber.onError(new ErrorResult("上传出错"));
                    }

                } else {
                    subscriber.onError(new ErrorResult("WFilePathInfo信息有必选参数为空"));
                }
            }
        });
    }

    /**
     * Second attempt with the same WFilePathInfo, and so with the same token. Every failure here,
     * connection errors included, ends the stream with an ErrorResult, so there is no further
     * retry.
     */
    private static void retryUpload(WFilePathInfo info, final Subscriber<? super UploadResult> subscriber, String filePath, final AbsUploadProgress progress) {

        if (TextUtils.isEmpty(WUploadManager.get().uploadAsync(info, new WUploadManager.OnUploadListener() {
            @Override
            public void onUploadSuccess(String filePath, WUploadManager.WosUrl wosUrl) {
                subscriber.onNext(new UploadResult(wosUrl));
            }

            @Override
            public void onUploadFailed(String filePath, WError error) {
                subscriber.onError(new ErrorResult(error.getErrorCode(), error.getErrorMsg()));
            }
        }, new UploadProgressProxy(progress, filePath)))) {

            subscriber.onError(new ErrorResult("上传出错"));
        }
    }

    /**
     * Forwards progress to the caller's listener, if one was given, and records filePath on it so
     * the caller can tell which file the progress belongs to. A null listener makes every progress
     * call a no-op.
     */
    private static class UploadProgressProxy extends AbsUploadProgress {

        UploadProgressProxy(AbsUploadProgress progress, String filePath) {
            this.progress = progress;
            this.filePath = filePath;
            if (this.progress != null) {
                this.progress.filePath = filePath;
            }
        }

        private AbsUploadProgress progress;

        @Override
        public void onUploadProgress(String fileId, long progress, long total) {
            if (this.progress != null) {
                this.progress.onUploadProgress(fileId, progress, total);
            }
        }
    }

    /**
     * Adds the app id and bucket to WFilePathInfo through its getters, since the base constructor
     * takes only path, token, file id and lifetime.
     */
    private static class WOSUploadInfo extends WFilePathInfo {

        private String _appId;
        private String _bucket;

        WOSUploadInfo(String _filePath, String _tokenInfo, String _fileId, long _wosFileExpireTime, String _appId, String _bucket) {
            super(_filePath, _tokenInfo, _fileId, _wosFileExpireTime);
            this._appId = _appId;
            this._bucket = _bucket;
        }

        @Override
        public String getAppId() {
            return _appId;
        }

        @Override
        public String getBucket() {
            return _bucket;
        }
    }

    public static abstract class AbsUploadProgress implements WUploadManager.OnUploadProgressListener {
        protected String filePath;
    }

    public static class UploadResult {
        public WUploadManager.WosUrl url;

        public UploadResult(WUploadManager.WosUrl url) {
            this.url = url;
        }
    }

    /**
     * Values for one upload: appId, bucket, fileName and expire go into the token request, while
     * filePath, fileId, wosFileExpire and progress go into the upload itself.
     */
    public static class UploadRequest {
        // app id
        public String appId;
        // bucket
        public String bucket;
        // 存储在wos中的文件有效期 单位：小时，0表示持久化存储
        public long wosFileExpire = 168; // 默认有效期 7d
        // 取hash文件md5,原始 filename 用于查阅存储的文件 非必传 不传会自动计算md5
        public String fileName;
        // 需要上传的文件路径
        public String filePath;
        // 秒 上传凭证的有效期
        public int expire = 1800;  // 默认有效期半个小时
        // 存储在zio图床中的唯一标识, 取文件md5，删除文件用，为空表示不需要删除
        public String fileId;
        // 上传进度回调
        public AbsUploadProgress progress;

    }

    private static class GetTokenTask extends AbstractEncrptyRetrofitTask<String> {

        /**
         * Turns the token response into the token string, throwing ErrorResult so the Observable
         * fails. A nonzero resultcode fails with that code. Otherwise the result object must hold
         * code 0 and a non-empty data. For example, {"code":0,"data":"t"} yields "t", while a
         * missing code becomes -1 and fails with data as the message.
         */
        private Func1<Wrapper02, String> tokenMap = new Func1<Wrapper02, String>() {
            @Override
            public String call(Wrapper02 wrapper02) {

                if (wrapper02.resultcode != 0) {
                    throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                } else {
                    JSONObject obj = (JSONObject) wrapper02.result;
                    int code = obj.optInt("code", -1);
                    String data = obj.optString("data", "");
                    if (TextUtils.isEmpty(data) || code != 0) {
                        throw new ErrorResult(code, data);
                    }
                    return data;
                }
            }
        };

        public GetTokenTask(final UploadRequest request) {
            super(JobRetrofitEncrptyInterfaceConfig.WOS_GET_TOKEN);

            // Sends appid, bucket, filename and expire (token lifetime in seconds) to the
            // WOS_GET_TOKEN endpoint.
            RequestParams params = new RequestParams(true);
            params.put("appid", request.appId);
            params.put("bucket", request.bucket);
            params.put("filename", request.fileName);
            params.put("expire", request.expire);

            setParams(params.params());
        }

        @Override
        public Observable<String> exeForObservable() {
            // Runs the encrypted request and maps its Wrapper02 reply through tokenMap.
            return super.encrptyExeForObservable().map(tokenMap);
        }

        @Override
        protected int getRetrofitBaseUrl() {
            return 3;
        }
    }
}
