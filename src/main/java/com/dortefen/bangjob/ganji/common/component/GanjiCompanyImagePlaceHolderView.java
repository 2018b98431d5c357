/*
 * Provides a company-picture upload block whose add button starts a chain that picks images,
 * uploads them, and saves their URLs to the company profile. A click opens the picture action
 * sheet, and the chosen paths go to an uploading dialog. Each upload response is parsed as JSON
 * into image URLs, which are joined into one string and sent by a company-info task on the IO
 * scheduler. The result is handled on the main thread with toasts, and a successful save fires the
 * registered callback. That callback feeds getUploadSuccessObservable with the latest URL list.
 * The whole chain is held in one subscription that is cancelled when the view is detached.
 */
package com.dortefen.bangjob.ganji.common.component;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.dialog.JobBusyDialog;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.common.utils.GanjiFunctionalUtils;
import com.dortefen.bangjob.ganji.company.task.GanjiCompanySetInfoTask;
import com.dortefen.bangjob.ganji.company.view.dialog.GanjiImageUploadingDialog;
import com.dortefen.bangjob.ganji.company.vo.GJImgUploadDataVo;
import com.dortefen.bangjob.ganji.company.vo.GJImgUploadVo;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyCheckResultVO;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyInfoVo;
import com.dortefen.bangjob.ganji.company.vo.GanjiSetCompanySuccessVo;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.bangjob.job.component.JobCompanyPicturesActionSheet;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiCompanyImagePlaceHolderView extends IMLinearLayout implements View.OnClickListener {

    private JobCompanyPicturesActionSheet jobCompanyPicturesActionSheet;

    private PageInfo pageInfo;
    private Context context;

    /**
     * Within this class this list is only handed to the action sheet's show call, as the current
     * selection.
     */
    private ArrayList<String> selectedDataList = new ArrayList<>();
    private View imageAdd;
    /**
     * Busy indicator for the save request: it is shown once the uploading dialog's stream
     * completes and is hidden in every terminal subscriber callback.
     */
    private JobBusyDialog dialog = null;
    /**
     * Kept so onDetachedFromWindow can cancel a pick/upload/save chain that is still running.
     */
    private Subscription curSubscription = null;
    /**
     * Written twice per run: first with the raw first upload result, then with the first parsed
     * URL once a response is decoded.
     */
    private String companyLogoTemp = null;
    /**
     * The URL list emitted by getUploadSuccessObservable; it holds the parsed URLs or, if parsing
     * fails, the raw upload strings.
     */
    private List<String> readyToUpdateUrl = null;
    /**
     * Invoked only when the save task returns a GanjiSetCompanySuccessVo.
     */
    private UploadCallBack uploadCallBack;


    private interface UploadCallBack {
        void onSuccess();
    }

    public GanjiCompanyImagePlaceHolderView(Context context) {
        super(context);
        init(context);
    }

    public GanjiCompanyImagePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GanjiCompanyImagePlaceHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void init(Context context) {
        pageInfo = PageInfo.get(this);
        LayoutInflater.from(context).inflate(R.layout.ganji_company_image_placeholder_view, this, true);

        imageAdd = findViewById(R.id.imageAdd);
        imageAdd.setOnClickListener(this);

        // Both casts require the context to be an Activity that is also an RxActivity; any other
        // context throws ClassCastException during construction.
        dialog = new JobBusyDialog((Activity) context);
        jobCompanyPicturesActionSheet = new JobCompanyPicturesActionSheet((RxActivity) context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.imageAdd) {
            logImageAddTrace();
            openPicturesActionSheet();
        }
    }

    private void logImageAddTrace() {
        ZCMTrace.trace(pageInfo, "gj_bjob_info_optimization_company_uploadoimage_click");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribing stops later stages from showing dialogs or toasts on a view that is no
        // longer attached.
        if (curSubscription != null
                && !curSubscription.isUnsubscribed()) {
            curSubscription.unsubscribe();
        }

    }

    /**
     * 打开图片选取
     */
    private void openPicturesActionSheet() {
        // The first toList gathers every chosen path into one list, so a single uploading dialog
        // handles the whole batch.
        curSubscription = jobCompanyPicturesActionSheet.show(pageInfo, selectedDataList)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(List<String> paths) {
                        GanjiImageUploadingDialog dialog = new GanjiImageUploadingDialog(getContext(), paths);
                        dialog.setLauncher(context);
                        return dialog.showForData();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        dialog.setOnBusy(true);
                    }
                })
                .toList()
                .filter(new Func1<List<String>, Boolean>() {
                    @Override
                    public Boolean call(List<String> paths) {
                        return paths != null && paths.size() > 0;
                    }
                })
                .doOnNext(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> paths) {
                        // Provisional values from the raw upload responses; the map step below
                        // replaces them with parsed URLs.
                        companyLogoTemp = paths.get(0);
                        readyToUpdateUrl = paths;
                    }
                })
                .map(new Func1<List<String>, String>() {
                    @Override
                    public String call(List<String> paths) {
                        List<String> success_url = new ArrayList<>();

                        // Empty entries are skipped, and each other entry is parsed as an upload
                        // response. For example, two responses carrying one URL each give [u1,
                        // u2]. An entry that fails to parse is kept as its raw string.
                        for (int i = 0; i < paths.size(); i++) {
                            String url = paths.get(i);
                            if (!TextUtils.isEmpty(url)) {
                                try {
                                    GJImgUploadVo jsonBody = JsonUtils.getDataFromJson(url, GJImgUploadVo.class);
                                    if (jsonBody.getData() != null && jsonBody.getData().size() > 0) {

                                        for (int j = 0; j < jsonBody.getData().size(); j++) {
                                            success_url.add(jsonBody.getData().get(j).getUrl());
                                        }
                                    }
                                    // Updated after each parsed entry, so both fields end up
                                    // holding the cumulative URL list built so far.
                                    companyLogoTemp = success_url.get(0);
                                    readyToUpdateUrl = success_url;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    success_url.add(paths.get(i));
                                }

                            }

                        }

                        // The collected URLs are combined into the single string the save request
                        // expects.
                        return GanjiFunctionalUtils.assembleCompanyUploadUrls(success_url);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(String companyLogoTemp) {
                        GanjiCompanyInfoVo.Builder builder = new GanjiCompanyInfoVo.Builder();
                        builder.addUrls(companyLogoTemp);
                        RequestParams vo = builder.build();
                        Map<String, String> param = vo.params();
                        GanjiCompanySetInfoTask task = new GanjiCompanySetInfoTask(param);
                        return task.exeForObservable();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dialog.setOnBusy(false);
                        Logger.td("JobCompanyImagePlaceHolderView", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.setOnBusy(false);
                        Logger.td("JobCompanyImagePlaceHolderView", "onError e = " + e);
                        // Any failure in picking, uploading or saving ends here with a generic
                        // server-failure toast.
                        IMCustomToast.makeText((Activity) getContext(), ResultCode.getError(ResultCode.FAIL_OTHER_SERVER), IMCustomToast.TYPE_FAIL).show();
                        logForUploadFail();
                    }

                    @Override
                    public void onNext(Object data) {
                        dialog.setOnBusy(false);
                        Logger.td("JobCompanyImagePlaceHolderView", "doUpload onNext");
                        // The result type decides the outcome: a success VO shows its message and
                        // fires the callback, while a check-result VO is shown as a failure,
                        // falling back to a common error string when it has no message.
                        if (data instanceof GanjiSetCompanySuccessVo) {
                            GanjiSetCompanySuccessVo vo = (GanjiSetCompanySuccessVo) data;
                            String msg = vo.getMsg();
                            if (!TextUtils.isEmpty(msg)) {
                                IMCustomToast.makeText((Activity) getContext(), msg, IMCustomToast.TYPE_SUCCESS).show();
                            }
                            if (uploadCallBack != null) {
                                uploadCallBack.onSuccess();
                            }
                        } else if (data instanceof GanjiCompanyCheckResultVO) {
                            GanjiCompanyCheckResultVO result = (GanjiCompanyCheckResultVO) data;
                            String msg = result.resultmsg;
                            if (StringUtils.isEmpty(msg)) {
                                IMCustomToast.makeText((Activity) getContext(), getContext().getString(R.string.fail_common_error), IMCustomToast.TYPE_FAIL).show();
                            } else {
                                IMCustomToast.makeText((Activity) getContext(), msg, IMCustomToast.TYPE_FAIL).show();
                            }
                        }
                    }
                });
    }

    private void logForUploadFail() {
    }

    private void logForUploadSuccess() {
    }

    /**
     * Each subscription replaces the single upload callback, so only the most recent subscriber is
     * notified. It receives readyToUpdateUrl once, on the next successful save, and then
     * completes. Nothing is emitted until such a save happens.
     */
    public Observable<List<String>> getUploadSuccessObservable() {
        return Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(final Subscriber<? super List<String>> subscriber) {

                setUploadSuccessCallBack(new UploadCallBack() {
                    @Override
                    public void onSuccess() {
                        if (subscriber != null) {
                            subscriber.onNext(readyToUpdateUrl);
                            subscriber.onCompleted();
                        }
                    }
                });
            }
        });
    }

    public void setUploadSuccessCallBack(UploadCallBack uploadCallBack) {
        this.uploadCallBack = uploadCallBack;
    }
}
