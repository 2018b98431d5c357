/*
 * Uploads a log file in two steps on the io scheduler. First WOSUtils.uploadZLogFile stores the
 * file and publishes progress over RxBus. Then the returned url and accessUrl are reported,
 * together with device and app details, through an encrypted request. The outcome reaches the
 * optional UploadResult callback and is also posted as an RxBus success or failure event.
 */
package com.dortefen.client.framework.zlog.consolelog;

import android.util.Pair;

import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.wos.WOSUtils;
import com.dortefen.wos.WUploadManager;
import com.dortefen.zlog.ZLogDebug;
import com.dortefen.zlog.abs.IZLogUploader;
import com.dortefen.zlog.entity.LogFileDesc;
import com.dortefen.zlog.utils.DateUtils;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DefXLogFileUploader implements IZLogUploader {
    private static final String TAG = "DefXLogFileUploader";
    public static final String EVENT_ZLOG_UPLOAD_PROGRESS = "zlog_upload_progress_event";
    public static final String EVENT_ZLOG_UPLOAD_SUCCEED = "zlog_upload_succeed_event";
    public static final String EVENT_ZLOG_UPLOAD_FAILURE = "zlog_upload_failure_event";

    @Override
    public void doUpload(final String logFilePath, IZLogUploader.UploadResult result, LogFileDesc sourceDesc) {
        ZLogDebug.d("DefXLogFileUploader", "doUpload-->" + logFilePath);

        UploadProgress uploadProgress = new UploadProgress(logFilePath);
        WOSUtils.uploadZLogFile(new File(logFilePath).getName(), logFilePath, uploadProgress)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap(new Func1<WOSUtils.UploadResult, Observable<Wrapper02>>() {
              // Runs only after the storage upload has finished; its url and accessUrl become the
              // parameters of the report request.
              @Override public Observable<Wrapper02> call(WOSUtils.UploadResult info) {
                WUploadManager.WosUrl res = info.url;
                return new UploadLogFileInfoTask(res.getUrl(),res.getAccessUrl()).exeForObservable();
              }
            })
            .subscribe(new SimpleSubscriber<Wrapper02>() {
              // A failure in either the storage upload or the report request ends up here.
              @Override public void onError(Throwable e) {
                super.onError(e);
                if (result != null) {
                  String failed = "WOS upload error" + (e != null ? e.toString() : "");
                  result.onFailure(logFilePath, failed);
                }
                RxBus.getInstance().postEvent(new EmptyEvent(EVENT_ZLOG_UPLOAD_FAILURE));
              }

              @Override public void onNext(Wrapper02 uploadResult) {
                super.onNext(uploadResult);
                // Only resultcode 0 counts as success; any other code fails with that code in the
                // message even though the file was stored.
                if (uploadResult.resultcode == 0) {
                  if (result != null) {
                    result.onSucceed(logFilePath);
                  }
                  RxBus.getInstance().postEvent(new EmptyEvent(EVENT_ZLOG_UPLOAD_SUCCEED));
                } else {
                  if (result != null) {
                    result.onFailure(logFilePath,
                        "WOS upload error code=" + uploadResult.resultcode);
                  }
                  RxBus.getInstance().postEvent(new EmptyEvent(EVENT_ZLOG_UPLOAD_FAILURE));
                }
              }

              @Override public void onCompleted() {
                super.onCompleted();
              }
            });
    }

    /**
     * Returns 0 when no user is signed in, so reports are still sent without a login.
     */
    static long getUid() {
        User user = Docker.getComponent(UserComponent.class).getUser();
        return user == null ? 0 : user.getUid();
    }

    /**
     * Posts each progress callback as the pair (file path, (current, total)), so listeners can
     * tell which upload the numbers belong to.
     */
    private class UploadProgress extends WOSUtils.AbsUploadProgress {

        private final String filePath;

        UploadProgress(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public void onUploadProgress(String identify, long current, long totality) {
            ZLogDebug.d(TAG, filePath + "  onUploadProgress cur/total==" + current + "/" + totality);
            Pair<Long, Long> value = Pair.create(current, totality);
            Pair<String, Pair<Long, Long>> result = Pair.create(filePath, value);
            RxBus.getInstance()
                    .postEvent(new SimpleEvent<>(EVENT_ZLOG_UPLOAD_PROGRESS, result));
        }
    }

    /**
     * Builds the report request from the storage URLs, ttl 7 and the common device and app fields,
     * and sends it through the encrypted call of the base task.
     */
    private static class UploadLogFileInfoTask
        extends AbstractEncrptyRetrofitTask<Wrapper02> {
        public UploadLogFileInfoTask(String url, String accessUrl) {
            super(JobRetrofitEncrptyInterfaceConfig.CLIENT_GENERALLOG);
            RequestParams params = new RequestParams(true);
            fillCommParams(params);
            params.put("url", url);
            params.put("accessUrl", accessUrl);
            params.put("ttl", 7);
            setParams(params.params());
        }

        private void fillCommParams(RequestParams params) {
            params.put("uid", getUid());
            params.put("os", 1);
            params.put("osv", AndroidUtil.getSystemVersion());
            params.put("rom", AndroidUtil.getRom());
            params.put("appversion", AndroidUtil.getAppVersionName(Docker.getGlobalContext()));
            params.put("appversioncode", AndroidUtil.getVersionCode(Docker.getGlobalContext()));
            params.put("deviceId", com.dortefen.client.framework.utils.AndroidUtil.getDeviceId(Docker.getGlobalContext()));
            params.put("mac", AndroidUtil.getLocalMacAddress(Docker.getGlobalContext()));
            params.put("clientDate", DateUtils.getCurTimeStr());
            params.put("nettype", NetworkDetection.getNetworkType(Docker.getGlobalContext()));
            params.put("channel", com.dortefen.client.framework.utils.AndroidUtil.getChannel(Docker.getGlobalContext()));
        }

        @Override
        public Observable<Wrapper02> exeForObservable() {
            return encrptyExeForObservable();
        }

        @Override
        protected int getRetrofitBaseUrl() {
            return 3;
        }

    }
}
