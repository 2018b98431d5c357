/*
 * Shows an add-image button and, when tapped, runs one Rx chain that lets the user take or pick
 * company pictures, pushes them through an uploading dialog, and saves the returned paths to the
 * company profile through the API. Dialog work runs on the main thread and the network call on an
 * IO thread, and the result comes back on the main thread as toasts, trace events and the upload
 * callback. Midway, the chain stores the first path and the whole list in fields that the success
 * branch and getUploadSuccessObservable read later. The view must be built with a context that is
 * both an Activity and an RxActivity, and the running chain is cancelled when the view leaves the
 * window.
 */
package com.dortefen.bangjob.job.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.dialog.JobBusyDialog;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.view.dialog.JobImageUploadingDialog;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 帮帮公司图片展示&上传控件
 */
public class JobCompanyImagePlaceHolderView extends IMLinearLayout implements View.OnClickListener {

    private View imageAdd;
    /**
     * Created once in init and reused for every tap; each show call on it builds a fresh sheet.
     */
    private JobCompanyPicturesActionSheet jobCompanyPicturesActionSheet;
    /**
     * Passed to the action sheet on every tap as the gallery's current selection; nothing in this
     * view adds to or clears it.
     */
    private ArrayList<String> selectedDataList = new ArrayList<>();
    /**
     * Busy indicator turned on once the uploading dialog's stream completes, and turned off when
     * the API chain ends, by completion or error.
     */
    private JobBusyDialog dialog = null;
    private Subscription curSubscription = null;

    /**
     * First path returned by the uploading dialog; on success it becomes the user's image URL once
     * the download base URL is put in front of it.
     */
    private String companyLogoTemp = null;

    private Context context;
    /**
     * Every path from the last non-empty upload, handed out by getUploadSuccessObservable.
     */
    private List<String> readyToUpdateUrl = null;

    /**
     * Single slot: setUploadSuccessCallBack and each subscription to getUploadSuccessObservable
     * overwrite whatever was there.
     */
    private UploadCallBack uploadCallBack;
    private PageInfo pageInfo;

    public JobCompanyImagePlaceHolderView(Context context) {
        super(context);
        init(context);
    }

    public JobCompanyImagePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JobCompanyImagePlaceHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this layout, so
     * findViewById finds the button right after. The casts to Activity and RxActivity throw
     * ClassCastException for any other context, such as an application context.
     */
    private void init(Context context) {
        pageInfo = PageInfo.get(this);
        LayoutInflater.from(context).inflate(R.layout.job_company_image_placeholder_view, this, true);
        imageAdd = findViewById(R.id.imageAdd);
        imageAdd.setOnClickListener(this);
        dialog = new JobBusyDialog((Activity) context);
        jobCompanyPicturesActionSheet = new JobCompanyPicturesActionSheet((RxActivity) context);
        // Kept as the launcher for the uploading dialog in openPicturesActionSheet.
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageAdd) {
            logImageAddTrace();
            openPicturesActionSheet();
        }
    }

    private void logImageAddTrace() {
        ZCMTrace.trace(pageInfo, "bjob_infooptimization_company_uploadoimage_click");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribing on detach keeps the chain from calling back into a detached view.
        // curSubscription holds the latest chain started in openPicturesActionSheet.
        if (curSubscription != null && !curSubscription.isUnsubscribed()) {
            curSubscription.unsubscribe();
        }
    }

    /**
     * Builds and subscribes the whole upload chain in one step; the action sheet is shown as soon
     * as this runs, before any item is emitted.
     */
    private void openPicturesActionSheet() {
        curSubscription = jobCompanyPicturesActionSheet.show(pageInfo, selectedDataList)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(List<String> albumPicturesList) {
                        // The first toList gathers every picture the sheet emits into one list, so
                        // a single dialog uploads all of them; a cancel arrives here as an empty
                        // list.
                        JobImageUploadingDialog uploadingDialog = new JobImageUploadingDialog(getContext(), albumPicturesList);
                        uploadingDialog.setLauncher(context);
                        return uploadingDialog.showForData();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the uploading dialog's stream completes, so the busy dialog
                        // covers the API request that follows; it also runs when nothing was
                        // uploaded, and onCompleted then hides it again.
                        dialog.setOnBusy(true);
                    }
                })
                .toList()
                .filter(new Func1<List<String>, Boolean>() {
                    @Override
                    public Boolean call(List<String> data) {
                        // The second toList turns the dialog's per-picture paths into one list; an
                        // empty list, as after a cancel, is dropped here, so no request is sent
                        // and the subscriber sees only onCompleted.
                        return (data != null && data.size() > 0);
                    }
                })
                .doOnNext(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> list) {
                        // The filter above lets only lists with at least one element through, so
                        // get(0) cannot fail.
                        companyLogoTemp = list.get(0);
                        readyToUpdateUrl = list;
                    }
                })
                .map(new Func1<List<String>, String>() {
                    @Override
                    public String call(List<String> list) {
                        // The whole list becomes one string, so a single request saves all
                        // pictures at once.
                        return JobFunctionalUtils.assembleCompanyUploadUrls(list);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<Wrapper02>>() {
                    @Override
                    public Observable<Wrapper02> call(String url) {
                        // The preceding observeOn moves this API creation and the request onto an
                        // IO thread; the next observeOn brings the result back to the main thread
                        // for the toasts.
                        ZpbbApi api = RetrofitApiFactory.createApi(ZpbbApi.class);
                        return api.setCompanyImages(User.getInstance().getUid(), url);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Wrapper02>() {
                    @Override
                    public void onCompleted() {
                        // Also reached when the filter dropped an empty list, which closes the
                        // busy dialog opened by doOnCompleted.
                        dialog.setOnBusy(false);
                        Logger.td("JobCompanyImagePlaceHolderView", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors anywhere in the chain end here with a generic server-failure
                        // toast and a failure trace.
                        dialog.setOnBusy(false);
                        Logger.td("JobCompanyImagePlaceHolderView", "onError e = " + e);
                        IMCustomToast.makeText((Activity) getContext(), ResultCode.getError(ResultCode.FAIL_OTHER_SERVER), IMCustomToast.TYPE_FAIL).show();
                        logForUploadFail();
                    }

                    @Override
                    public void onNext(Wrapper02 result) {
                        Logger.td("JobCompanyImagePlaceHolderView", "doUpload onNext");
                        // Result code 0 counts as success; any other code is reported like an
                        // error, but the chain still completes normally.
                        if (result.resultcode == 0) {
                            JobUserInfo jobUserInfo = JobUserInfo.getInstance();
                            // The image URL is overwritten only when getLogo() is false; for
                            // example, a first path of img/a.jpg becomes the download base URL
                            // followed by img/a.jpg.
                            if (jobUserInfo != null && !jobUserInfo.getLogo()) {
                                jobUserInfo.setImageUrl(Config.getTargetDownloadUrl() + companyLogoTemp);
                            }
                            IMCustomToast.makeText((Activity) getContext(), "更新成功", IMCustomToast.TYPE_SUCCESS).show();
                            // Fires after the success toast, so a subscriber of
                            // getUploadSuccessObservable receives readyToUpdateUrl from this same
                            // upload.
                            if (uploadCallBack != null) {
                                uploadCallBack.onSuccess();
                            }
                            logForUploadSuccess();
                        } else {
                            IMCustomToast.makeText((Activity) getContext(), ResultCode.getError(ResultCode.FAIL_OTHER_SERVER), IMCustomToast.TYPE_FAIL).show();
                            logForUploadFail();
                        }
                    }
                });
    }

    private void logForUploadSuccess() {
        ZCMTrace.trace(pageInfo, "bjob_infooptimization_company_uploadimage_success");
    }

    private void logForUploadFail() {
        ZCMTrace.trace(pageInfo, "bjob_infooptimization_company_uploadimage_failed");
    }

    /**
     * Cold observable: nothing happens until it is subscribed, and each subscription replaces
     * uploadCallBack, including one set through setUploadSuccessCallBack. The subscriber then gets
     * readyToUpdateUrl followed by onCompleted on the next successful upload, on the main thread
     * where onNext runs.
     */
    public Observable<List<String>> getUploadSuccessObservable(){
        return Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(final Subscriber<? super List<String>> subscriber) {
                uploadCallBack = new UploadCallBack() {
                    @Override
                    public void onSuccess() {
                        if(subscriber != null){
                            subscriber.onNext(readyToUpdateUrl);
                            subscriber.onCompleted();
                        }
                    }
                };
            }
        });
    }

    public void setUploadSuccessCallBack(UploadCallBack uploadCallBack) {
        this.uploadCallBack = uploadCallBack;
    }

    private interface UploadCallBack{
        void onSuccess();
    }
}
