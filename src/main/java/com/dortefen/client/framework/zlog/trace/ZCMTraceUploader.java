/*
 * Uploads one trace file for ZCMTraceDataDBMgr and reports the outcome through the UploadResult
 * callback. The file, its name and the uid from the file descriptor go to CommLogUploadTask, and
 * the response's resultcode decides success or failure.
 */
package com.dortefen.client.framework.zlog.trace;

import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.zlog.comm.CommLogUploadTask;
import com.dortefen.zlog.abs.IZLogUploader;
import com.dortefen.zlog.entity.LogFileDesc;

import java.io.File;

public class ZCMTraceUploader implements IZLogUploader {
    private static final String BASE_URL = "https://logger.example/zcm/logger/api/post_log";
    private static final String CMD = JobRetrofitEncrptyInterfaceConfig.CLIENTLOG_UPLOAD;

    @Override
    public void doUpload(final String path, final UploadResult result, LogFileDesc fileDesc) {
        final File file = new File(path);
        // A missing path or a directory fails at once, without any network call.
        if (!file.exists() || !file.isFile()) {
            result.onFailure(path, "trace upload error the file not exist");
            return;
        }
        // A null descriptor passes a null uid to the task.
        String uid = fileDesc != null ? fileDesc.uid : null;
        CommLogUploadTask uploadFile = new CommLogUploadTask(BASE_URL, CMD, file, file.getName(), uid);
        uploadFile.exeForObservable().subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 response) {
                super.onNext(response);
                // Only resultcode 0 counts as success. Any other code is reported in the failure
                // message.
                if (response.resultcode == 0) {
                    result.onSucceed(path);
                } else {
                    result.onFailure(path, "trace upload failure code=" + response.resultcode);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Uses the exception's text, or nothing when the throwable is null.
                String msg = "trace upload failure code=" + (e != null ? e.toString() : "");
                result.onFailure(path, msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }


}
