/*
 * Uploads like JobImageUploadingDialog but tracks failed paths itself: each successful item's
 * local path is removed from failedPaths. After an error the user is asked whether to retry what
 * remains. Confirming calls requesDataBeforeCheck again with failedPaths. Declining fails the
 * stream with an ErrorResult carrying CANCEL_CODE instead of emitting CANCLE_ACTION, so
 * showForData's subscriber receives an error.
 */
package com.dortefen.client.framework.view.dialog;

import android.content.Context;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.client.framework.rx.view.RxBangjob;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class DynamicImageUploadingDialog extends JobImageUploadingDialog {

    /**
     * Error code of the ErrorResult raised when the user declines a retry.
     */
    public static final int CANCEL_CODE = -10010;
    private List<String> failedPaths;

    /**
     * 业务方指定上传的服务器
     *
     * @param context    上下文
     * @param serverPath 上传路径
     * @param imagePaths 上传的图片地址
     */
    public DynamicImageUploadingDialog(Context context, String serverPath, List<String> imagePaths) {
        super(context, serverPath, imagePaths);
    }

    public DynamicImageUploadingDialog(Context context, List<String> imagePaths) {
        super(context, imagePaths);
    }

    @Override
    protected Observable<String> requesDataBeforeCheck(List<String> imagePaths) {
        if (imagePaths == null) {
            // failedPaths refers to the passed list itself, so the removals below act on the
            // caller's list; on a retry the same list is passed back in.
            failedPaths = new ArrayList<>();
        } else {
            failedPaths = imagePaths;
        }
        // The dialog is shown when this method is called, not on subscription, so a retry after
        // the error dismissal shows it again.
        super.show();
        return Docker.getService(CFUploadService.class)
                .execute1By1(CFUploadConfig.UploadClientType.WUBA, imagePaths, serverPath, true)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Logger.td("JobImageUploadingDialog", "[doOnNext] s = " + s);
                        Logger.td("JobImageUploadingDialog", "[doOnNext] successIndex = " + successIndex);
                        if (StringUtils.isNotEmpty(s)) {
                            // 获取成功上传的图片的本地路径，得到上传失败的图片路径，用于重新请求
                            String[] array = s.split("_DIVIDER_");
                            if (array.length > 1) {
                                failedPaths.remove(array[1]);
                            }
                        }

                        // successIndex is never reset, so a retry keeps counting from the earlier
                        // successes toward maxNum.
                        successIndex++;
                        progressBar.setProgress(successIndex);
                        updateTips();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        progressBar.setProgress(maxNum);
                        dismiss();
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
                    @Override
                    public Observable<? extends String> call(Throwable throwable) {
                        dismiss();
                        return RxBangjob.imAlert(showErrorDlg(), "确定", "取消", false).flatMap(
                                new Func1<Boolean, Observable<String>>() {
                                    @Override
                                    public Observable<String> call(Boolean selectOk) {
                                        if (!selectOk){
                                            throw new ErrorResult(CANCEL_CODE,"取消发布");
                                        }
                                        // Each retry carries its own onErrorResumeNext, so
                                        // repeated failures prompt again with whatever paths are
                                        // still left.
                                        return requesDataBeforeCheck(failedPaths);
                                    }
                                }
                        );
                    }
                });
    }
}
