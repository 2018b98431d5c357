/*
 * Uploads local image files one by one through the upload service and drives the inherited
 * progress dialog from the results. requesDataBeforeCheck shows the dialog, advances successIndex
 * and the progress bar on the main thread for each emitted result, and dismisses on completion. On
 * an error it dismisses and asks the user whether to retry. On confirmation it calls itself with
 * only the paths the service reports as failed, so the returned Observable carries the retry's
 * results in place of the error.
 */
package com.dortefen.client.framework.view.dialog;

import android.content.Context;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.client.framework.rx.view.RxBangjob;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class JobImageUploadingDialog2 extends JobImageUploadingDialog {

    public JobImageUploadingDialog2(Context context, List<String> filePathList) {
        super(context, filePathList);
    }

    public JobImageUploadingDialog2(Context context, String doc, List<String> filePathList) {
        super(context, doc, filePathList);
    }

    @Override
    protected Observable<String> requesDataBeforeCheck(final List<String> fileList) {

        // Shown here so that a retry started from the error path shows the dialog again after it
        // was dismissed.
        super.show();//show init dialog
        Observable<String> execute1By1 = Docker.getService(CFUploadService.class).execute1By1(
                CFUploadConfig.UploadClientType.WUBA,fileList,serverPath,true);
        // Results move to the main thread before the callbacks so they can update the progress bar
        // and dialog, and the error handler further down also runs there.
        return execute1By1.observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<String>() {
            @Override
            public void call(String s) {
                Logger.td("JobImageUploadingDialog", "[doOnNext] s = " + s);
                Logger.td("JobImageUploadingDialog", "[doOnNext] successIndex = " + successIndex);
                // Counts successful uploads; nothing in this method resets it before a retry, so a
                // retry keeps counting from the earlier total.
                successIndex++;
                progressBar.setProgress(successIndex);
                updateTips();
            }
        }).doOnCompleted(new Action0() {
            @Override
            public void call() {
                progressBar.setProgress(maxNum);
                dismiss();
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
            @Override
            public Observable<? extends String> call(Throwable throwable) {
                dismiss();//关闭仍在显示的上传对话框
                //通知用户，确定后重传失败的图片，取消则停止
                final List<String> failPaths = Docker.getService(CFUploadService.class).getFailPathFromError(throwable);
                return RxBangjob.imAlert(showErrorDlg(), "确定", "取消", false)
                        .flatMap(new Func1<Boolean, Observable<String>>() {
                            @Override
                            public Observable<String> call(Boolean action) {
                                // Confirming restarts the whole chain for the failed paths only;
                                // cancelling emits a single "cancle_action" item and completes
                                // without an error.
                                if (action) {
                                    return requesDataBeforeCheck(failPaths);
                                } else {//停止上传
                                    return Observable.just("cancle_action");
                                }
                            }
                        });
            }
        });
    }
}
