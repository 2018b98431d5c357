/*
 * Shows a non-cancelable progress dialog while a list of local image paths is uploaded one after
 * another, and exposes the outcome as an Observable. showForData runs requesDataBeforeCheck,
 * collects every emitted result into one list and re-emits its items, or nothing if the user gave
 * up. requesDataBeforeCheck counts results in successIndex and keeps the paths not yet uploaded in
 * failedPaths. On an error it dismisses the dialog, asks whether to retry, and then either resumes
 * with the remaining paths or ends with CANCLE_ACTION. Because of toList, a subscriber receives
 * results only after all attempts finish.
 */
package com.dortefen.zpb.storemrg.view.widgets;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.utils.JobStoreUploadImpl;
import com.dortefen.zpb.storemrg.view.dialog.BaseDialog;
import com.dortefen.client.framework.rx.view.RxBangjob;
import com.dortefen.bangbang.uicomponents.IMAlert;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public  class JobStoreImgUploadingDialog extends BaseDialog {

    protected final String serverPath;
    protected final List<String> selectPaths;
    protected ProgressBar progressBar;
    private TextView tips ;
    protected int successIndex = 0;
    /**
     * Total number of paths; it stays the progress maximum across retries, and successIndex is
     * never reset, so a retry continues the count.
     */
    protected int maxNum = 0;
    private Context mContext;
    private List<String> failedPaths;

    public JobStoreImgUploadingDialog(Context context, String serverPath, List<String> selectPaths) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.serverPath = serverPath;
        this.selectPaths = selectPaths;
        // selectPaths must be non-null, since its size is read here.
        this.maxNum = selectPaths.size();
        mContext = context;
        setCancelable(false);
    }

    public JobStoreImgUploadingDialog(Context context, List<String> selectPaths) {
        this(context, CFUploadConfig.UploadServerPath.NO_WATERMARK.getPath(), selectPaths);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobstore_dialog_img_uploading);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        tips = (TextView) findViewById(R.id.tips);

        progressBar.setMax(maxNum);
        progressBar.setProgress(0);

        updateTips();
    }

    protected void updateTips() {
        tips.setText(successIndex + "/" + maxNum);
    }


    public Observable<String> showForData() {
        return requesDataBeforeCheck(selectPaths)
                .toList()
                .flatMap(new Func1<List<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(List<String> strings) {
                        Logger.d("JobImageUploadingDialog", "strings = " + strings);
                        // A run the user cancelled ends in CANCLE_ACTION, so results uploaded
                        // before the cancel are dropped. For example, with 5 paths, 2 uploaded and
                        // then a cancel, the list is r1, r2, CANCLE_ACTION and the subscriber sees
                        // only completion.
                        if(strings.contains(CANCLE_ACTION)){
                            return Observable.empty();
                        }
                        return Observable.from(strings);
                    }
                });
    }


    public static final String CANCLE_ACTION = "cancle_action";


    protected Observable<String> requesDataBeforeCheck(List<String> selectPaths) {
        // Shows the dialog again on each run, including a retry after the error handler dismissed
        // it.
        super.show();
        // failedPaths starts as a copy of this attempt's paths and loses its first entry per
        // result, so with results arriving in path order it holds the paths still to upload.
        if (failedPaths == null) {
            failedPaths = new ArrayList<>();
        } else {
            failedPaths.clear();
        }
        if(selectPaths != null && !selectPaths.isEmpty()) {
            failedPaths.addAll(selectPaths);
        }
        return new JobStoreUploadImpl()
                .execute1By1(CFUploadConfig.UploadClientType.WUBA, selectPaths, serverPath)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String s) {

                        Logger.d("JobImageUploadingDialog", "[doOnNext] s = " + s);
                        Logger.d("JobImageUploadingDialog", "[doOnNext] successIndex = " + successIndex);
                        successIndex++;
                        if (failedPaths != null && !failedPaths.isEmpty()) {
                            failedPaths.remove(0);
                        }
                        progressBar.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setProgress(successIndex);
                            }
                        });

                        updateTips();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {

                        Logger.d("JobImageUploadingDialog", "[doOnComplete] ");
                        // On completion the bar is forced to full, and the context and failedPaths
                        // are released before the dialog is dismissed.
                        progressBar.setProgress(maxNum);
                        releaseRes();
                        dismiss();
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
                    @Override
                    public Observable<? extends String> call(Throwable throwable) {
                        Logger.d("JobImageUploadingDialog", "[doOnError] ");
                        dismiss();
                        // Example: with 5 paths where the third fails, successIndex is 2 and
                        // failedPaths holds the last 3. Confirming re-uploads those 3, progress
                        // runs on from 2/5 to 5/5, and the first 2 results stay in the same
                        // stream.
                        return RxBangjob.imAlert(showErrorDlg(), "确定", "取消",false)
                                .flatMap(new Func1<Boolean, Observable<String>>() {
                                    @Override
                                    public Observable<String> call(Boolean aBoolean) {
                                        if (aBoolean) {
                                            // 传入副本，避免重试时清空failedPaths导致待上传列表为空
                                            return requesDataBeforeCheck(failedPaths == null ? null : new ArrayList<>(failedPaths));
                                        } else {
                                            releaseRes();
                                            return Observable.just(CANCLE_ACTION);
                                        }
                                    }
                                });
                    }
                });
    }


    protected IMAlert.Builder showErrorDlg() {
        // Builds a non-editable alert with the not-all-uploaded title; requesDataBeforeCheck
        // supplies its two button labels through RxBangjob.imAlert.
        IMAlert.Builder bulder = new IMAlert.Builder(mContext);
        bulder.setEditable(false);
        bulder.setTitle(R.string.cm_jobstore_picture_upload_not_all);
        return bulder;
    }


    private void releaseRes() {
        // Called on completion and on cancel, after which the dialog holds neither the context nor
        // the path list.
        mContext = null;
        failedPaths = null;
    }
}
