/*
 * Translucent, non-cancellable dialog that shows progress while CFUploadService uploads the given
 * image paths one at a time to serverPath. showForData shows the dialog and collects every emitted
 * result into one list. It re-emits the items, or emits nothing if the user cancelled after a
 * failure. Each emission raises successIndex, advances the bar and the "done/total" label, and
 * drops the head of failedPaths. Completion dismisses and releases state. An error dismisses and
 * asks, through an alert, whether to retry the remaining paths.
 */
package com.dortefen.client.framework.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.rx.view.RxBangjob;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.CFUploadService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * @Description 图片上传提示对话框
 */
public class BaseImgUploadingDialog extends BaseDialog {

    /**
     * Marker emitted when the user declines a retry; showForData looks for it to discard the whole
     * result.
     */
    public static final String CANCLE_ACTION = "cancle_action";

    // 上传进度条，最大值为图片个数
    protected ProgressBar progressBar;
    //显示进度的数字标签
    private TextView tips;
    //已上传成功个数
    protected int successIndex = 0;
    //最大个数
    protected int maxNum = 0;
    //上传服务器地址
    protected final String serverPath;
    // 保存选择的图片路径
    protected final List<String> selectPaths;

    //上传失败图片列表
    private List<String> failedPaths;

    private Context mContext;

    private Object launcher = null;

    public BaseImgUploadingDialog(Context context, List<String> paths) {
        // Uses the no-watermark upload server path.
        this(context, CFUploadConfig.UploadServerPath.NO_WATERMARK.getPath(), paths);
    }

    public BaseImgUploadingDialog(Context context, String serverPath, List<String> paths) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.serverPath = serverPath;
        this.selectPaths = paths;
        // paths must be non-null. The total is fixed here and is not changed by retries.
        maxNum = paths.size();
        mContext = context;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dortefen.client.framework.R.layout.client_framework_dialog_img_uploading);

        progressBar = (ProgressBar) findViewById(com.dortefen.client.framework.R.id.progress);
        tips = (TextView) findViewById(com.dortefen.client.framework.R.id.tips);
        // The bar counts images; for example, 3 images give a range of 0 to 3.
        progressBar.setMax(maxNum);
        progressBar.setProgress(0);

        updateTips();
    }

    protected void updateTips() {
        tips.setText(successIndex + "/" + maxNum);
    }

    /**
     * 需要上传图片时使用
     */
    public Observable<String> showForData() {

        // toList waits for the whole chain, including any retries. If the collected list holds
        // CANCLE_ACTION, even successful uploads are dropped and the result is empty.
        return requesDataBeforeCheck(selectPaths).toList().flatMap(new Func1<List<String>, Observable<String>>() {
            @Override
            public Observable<String> call(List<String> strings) {
                Logger.td("JobImageUploadingDialog", "strings = " + strings);
                if (strings.contains(CANCLE_ACTION)) {
                    return Observable.empty();
                }
                return Observable.from(strings);
            }
        });

    }


    protected Observable<String> requesDataBeforeCheck(List<String> paths) {
        // Shown on every call, because the error path dismisses the dialog before a retry
        // re-enters here.
        super.show();

        // failedPaths is rebuilt from the paths about to upload; releaseRes may have set it to
        // null.
        if (failedPaths == null) {
            failedPaths = new ArrayList<>();
        } else {
            failedPaths.clear();
        }
        if (null != paths && !paths.isEmpty()) {
            failedPaths.addAll(paths);
        }

        return Docker.getService(CFUploadService.class)
                .execute1By1(CFUploadConfig.UploadClientType.WUBA, paths, serverPath)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Logger.td("JobImageUploadingDialog", "[doOnNext] s = " + s);
                        Logger.td("JobImageUploadingDialog", "[doOnNext] successIndex = " + successIndex);
                        // 计数步长 +1
                        successIndex++;

                        // 移除上传成功的路径
                        if (failedPaths != null && !failedPaths.isEmpty()) {
                            // Each success removes the head, treating emissions as following path
                            // order. For example, with [a, b, c], two successes and then an error
                            // leave [c] for the retry.
                            failedPaths.remove(0);
                        }
                        progressBar.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setProgress(successIndex);
                            }
                        });


                        // UI更新
                        updateTips();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Logger.td("JobImageUploadingDialog", "[doOnComplete] ");
                        // Forces the bar to full in case progress updates posted earlier have not
                        // yet run.
                        progressBar.setProgress(maxNum);
                        // 释放资源
                        releaseRes();
                        dismiss();

                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
                    @Override
                    public Observable<? extends String> call(Throwable throwable) {
                        Logger.td("JobImageUploadingDialog", "[doOnError] ");
                        dismiss();
                        return RxBangjob.imAlert(showErrorDlg(), "确定", "取消", false).flatMap(new Func1<Boolean, Observable<String>>() {
                            @Override
                            public Observable<String> call(Boolean r) {
                                // r is true for the confirm button. The retry's stream replaces
                                // the failed one, so a new failure prompts again.
                                if (r) {
                                    // 传入副本，避免重试时清空失败列表后丢失路径
                                    return requesDataBeforeCheck(failedPaths == null ? null : new ArrayList<>(failedPaths));
                                } else {
                                    logForUploadFail();
                                    releaseRes();
                                    return Observable.just(CANCLE_ACTION);
                                }
                            }
                        });
                    }
                });


    }

    protected IMAlert.Builder showErrorDlg() {
        // Non-editable alert titled with the not-all-uploaded message; subclasses may override to
        // change it.
        IMAlert.Builder builder = new IMAlert.Builder(mContext);
        builder.setEditable(false);
        builder.setTitle(com.dortefen.client.framework.R.string.client_framework_picture_upload_not_all);

        return builder;
    }

    public void setLauncher(Object launcher) {
        // Kept only for logForUploadFail, which returns at once when it is null.
        this.launcher = launcher;
    }

    protected void logForUploadFail() {
        if (launcher == null) {
            return;
        }
    }

    private void releaseRes() {
        // Drops the context and failure list; a later requesDataBeforeCheck recreates the list.
        mContext = null;
        failedPaths = null;
    }

}
