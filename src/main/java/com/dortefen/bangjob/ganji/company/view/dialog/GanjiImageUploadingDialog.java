/*
 * Shows a non-cancelable, translucent progress dialog while a list of local image paths is
 * uploaded through CFUploadService, and returns the outcome as an Observable. showForData runs
 * requesDataBeforeCheck, which shows the dialog and advances a shared counter for each item the
 * upload emits. On an error it asks the user whether to retry the failed paths; if the user
 * agrees, it calls itself again on just those paths. Results reach the caller only if no branch
 * produced the CANCLE_ACTION marker, so a subscriber sees either every emitted item or none.
 */
package com.dortefen.bangjob.ganji.company.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.BaseDialog;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.rx.view.RxBangjob;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.job.dynamicupdate.app.BaseCmActivity;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 上传进度条的dialog
 *
 */
public class GanjiImageUploadingDialog extends BaseDialog {
    /**
     * Marker pushed into the result stream when the user declines a retry or no failed paths are
     * found; showForData drops the whole batch if it appears.
     */
    public static final String CANCLE_ACTION = "cancle_action";
    private Context mContext;

    protected final List<String> selectPaths;

    protected final String serverPath;

    protected ProgressBar progressBar;

    private TextView tips;

    /**
     * Counts emitted items and is never reset, so a retry continues from it: with 5 paths, 3
     * successes and a retry of the other 2, the tips end at 5/5.
     */
    protected int successIndex = 0;

    /**
     * Fixed at the size of the original list and used as the progress maximum, including during
     * retries on a shorter list.
     */
    protected int maxNum = 0;

    private Object launcher = null;

    public GanjiImageUploadingDialog(Context context, List<String> selectPaths) {
        // Uses the no-watermark upload server path.
        this(context, CFUploadConfig.UploadServerPath.NO_WATERMARK.getPath(), selectPaths);
    }

    public GanjiImageUploadingDialog(Context context, String serverPath, List<String> selectPaths) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.serverPath = serverPath;
        this.selectPaths = selectPaths;
        // size() is read at once, so a null list throws here.
        maxNum = selectPaths.size();
        mContext = context;
        // The back key does not close it; only completion or the error handler calls dismiss.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_uploading);

        progressBar = (ProgressBar) findViewById(R.id.progress);
        tips = (TextView) findViewById(R.id.tips);
        progressBar.setMax(maxNum);
        progressBar.setProgress(0);

        updateTips();
    }

    protected void updateTips() {
        tips.setText(successIndex + "/" + maxNum);
    }

    /**
     * Collects every item the upload chain emits, including items sent before an error and items
     * from any retries. It then replays them all, or completes empty if the cancel marker is among
     * them.
     */
    public Observable<String> showForData() {
        return requesDataBeforeCheck(selectPaths)
                .toList()
                .flatMap(new Func1<List<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(List<String> strings) {
                        Logger.td("JobImageUploadingDialog", "strings = " + strings);
                        if (strings.contains(CANCLE_ACTION)) return Observable.empty();
                        return Observable.from(strings);
                    }
                });
    }


    protected Observable<String> requesDataBeforeCheck(final List<String> requestlist) {
        // Dialog.show runs onCreate on first use, so progressBar and tips exist before any upload
        // item arrives.
        super.show();
        // observeOn moves the callbacks below to the main thread, which they need because they
        // update views.
        return Docker.getService(CFUploadService.class)
                .execute(CFUploadConfig.UploadClientType.GANJI, requestlist, "")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Logger.td("JobImageUploadingDialog", "[doOnNext] s = " + s);
                        Logger.td("JobImageUploadingDialog", "[doOnNext] successIndex = " + successIndex);
                        successIndex++;
                        progressBar.setProgress(successIndex);
                        updateTips();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Forces a full bar on completion even if fewer items were counted.
                        progressBar.setProgress(maxNum);
                        dismiss();
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
                            @Override
                            public Observable<? extends String> call(Throwable throwable) {
                                // The progress dialog closes before the alert appears; a retry
                                // reopens it through the show call at the start of the recursive
                                // call.
                                dismiss();
                                final List<String> failPathList = Docker.getService(CFUploadService.class).getFailPathFromError(throwable);
                                // A null or empty failure list leaves nothing to retry, so the
                                // chain falls through to the cancel marker.
                                if (failPathList != null && failPathList.size() != 0) {
                                    return RxBangjob.imAlert(showErrorDlg(), "确定", "取消", false).flatMap(new Func1<Boolean, Observable<String>>() {
                                        @Override
                                        public Observable<String> call(Boolean aBoolean) {
                                            // mContext is cleared only when the user gives up, so
                                            // a retry that fails again can still build its alert.
                                            if (aBoolean) {
                                                // Recursing builds a fresh chain with its own error
                                                // handler, so each new failure offers another retry
                                                // on the paths that are still failing.
                                                return requesDataBeforeCheck(failPathList);
                                            } else {
                                                mContext = null;
                                                return Observable.just(CANCLE_ACTION);
                                            }
                                        }
                                    });
                                }
                                return Observable.just(CANCLE_ACTION);
                            }
                        }
                );
    }


    /**
     * Reads mContext, which the alert's answer handler clears when the user declines a retry.
     */
    protected IMAlert.Builder showErrorDlg() {
        IMAlert.Builder builder = new IMAlert.Builder(mContext);
        builder.setEditable(false);
        builder.setTitle(R.string.job_company_picture_upload_not_all);
        return builder;
    }

    /**
     * Kept for logForUploadFail, which is the only reader.
     */
    public void setLauncher(Object Launcher) {
        this.launcher = Launcher;
    }

    protected void logForUploadFail() {
        if (launcher == null) return;
        if (launcher instanceof BaseCmActivity) {
        }
    }
}
