/*
 * Uploads a list of local images one by one through CFUploadService while a translucent,
 * non-cancelable dialog shows progress as done/total. showForData is the entry point and calls
 * requesDataBeforeCheck. That method shows the dialog, counts each emitted result into
 * successIndex and the progress bar, and dismisses on completion. On error it dismisses and asks
 * whether to retry the failed paths: confirming recurses with those paths, and declining emits
 * CANCLE_ACTION, which showForData turns into an empty stream.
 */
package com.dortefen.client.framework.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.BaseDialog;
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

public class JobImageUploadingDialog extends BaseDialog {

    /**
     * Marker emitted when the user declines a retry; showForData drops every result once it sees
     * it.
     */
    public static final String CANCLE_ACTION = "cancle_action";

    /**
     * 当前上传的照片数量
     */
    protected int successIndex = 0;
    /**
     * 照片总数
     */
    protected int maxNum = 0;
    private Object launcher = null;

    protected Context context;

    private TextView tips;

    /**
     * progressBar and tips are assigned in onCreate, which runs on the first show.
     * requesDataBeforeCheck shows the dialog before any upload callback touches them.
     */
    protected ProgressBar progressBar;
    /**
     * 上传的服务器类型
     */
    protected final String serverPath;

    /**
     * 要上传的图片地址列表
     */
    protected final List<String> selectPaths;

    /**
     * 业务方指定上传的服务器
     *
     * @param context    上下文
     * @param serverPath 上传路径
     * @param imagePaths 上传的图片地址
     */
    public JobImageUploadingDialog(Context context, String serverPath, List<String> imagePaths) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.serverPath = serverPath;
        this.selectPaths = imagePaths;
        // imagePaths must not be null. The total is fixed here, and later retries with shorter
        // lists keep it.
        maxNum = imagePaths.size();
        //正在上传的时候不能取消
        this.setCancelable(false);
    }

    public JobImageUploadingDialog(Context context, List<String> imagePaths) {
        // Defaults the server path to NO_WATERMARK.
        this(context, CFUploadConfig.UploadServerPath.NO_WATERMARK.getPath(), imagePaths);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_framework_dialog_image_uploading);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        tips = (TextView) findViewById(R.id.tips);

        progressBar.setMax(maxNum);
        progressBar.setProgress(0);
        updateTips();
    }

    protected void updateTips(){
        // For example, three of five uploads shows "3/5".
        tips.setText(successIndex + "/" + maxNum);
    }

    public Observable<String> showForData() {
        // toList waits for the whole upload including any retries, so subscribers get results only
        // after the last one. A cancel marker anywhere discards them all; for example, two results
        // followed by CANCLE_ACTION become an empty stream.
        return requesDataBeforeCheck(selectPaths).toList().flatMap(
                new Func1<List<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(List<String> strings) {

                        Logger.td("JobImageUploadingDialog", "strings = " + strings);
                        if (strings.contains(CANCLE_ACTION)) {
                            return Observable.empty();
                        } else {
                            return Observable.from(strings);
                        }
                    }
                }
        );
    }

    /**
     * 逐张上传图片并更新进度，上传失败时提示用户是否重新上传失败的图片
     *
     * @param imagePaths 需要上传的图片地址列表
     * @return 上传结果，用户取消时发出 {@link #CANCLE_ACTION}
     */
    protected Observable<String> requesDataBeforeCheck(List<String> imagePaths) {
        super.show();

        return Docker.getService(CFUploadService.class)
                .execute1By1(CFUploadConfig.UploadClientType.WUBA, imagePaths, serverPath)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Logger.td("JobImageUploadingDialog", "[doOnNext] s = " + s);
                        Logger.td("JobImageUploadingDialog", "[doOnNext] successIndex = " + successIndex);
                        // successIndex is not reset on retry. With maxNum 5, three results
                        // followed by a confirmed retry of two continue at 4/5 and 5/5.
                        successIndex++;
                        progressBar.setProgress(successIndex);
                        updateTips();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Forces the bar to full even when fewer results than maxNum were emitted.
                        progressBar.setProgress(maxNum);
                        dismiss();
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
                    @Override
                    public Observable<? extends String> call(Throwable throwable) {
                        dismiss();
                        // The remaining paths come from the service's reading of the error, not
                        // from local bookkeeping.
                        final List<String> list = Docker.getService(CFUploadService.class).getFailPathFromError(throwable);
                        return RxBangjob.imAlert(showErrorDlg(), "确定", "取消", false).flatMap(new Func1<Boolean, Observable<String>>() {
                            @Override
                            public Observable<String> call(Boolean selectOk) {

                                // A true choice reruns requesDataBeforeCheck on the failed paths,
                                // which builds a new upload chain with its own error handling.
                                if (selectOk) {
                                    return requesDataBeforeCheck(list);
                                } else {
                                    return Observable.just(CANCLE_ACTION);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Returns only a builder with a title; the button labels come from the imAlert call in
     * requesDataBeforeCheck.
     */
    protected IMAlert.Builder showErrorDlg() {
        IMAlert.Builder builder = new IMAlert.Builder(context);
        builder.setEditable(false);
        builder.setTitle(R.string.client_framework_picture_upload_not_all);
        return builder;
    }

    public void setLauncher(Object launcher) {
        this.launcher = launcher;
    }

}
