/*
 * Takes a job off shelf for one activity and returns an Observable for the caller to subscribe to.
 * offShelf sends the request. If the server answers -2, it shows a confirm dialog and, on OK,
 * sends the request again with the normal type. The resulting Wrapper02 becomes a trace event plus
 * a toast, an alert or a jump to the business product page. Loading on an RxActivity is switched
 * on before each request and off before the dialog and on any result or error. Two static methods
 * report an off-shelf answer that carries a message and perhaps a report url.
 */
package com.dortefen.client.module.job.detail.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.docker.GlobalVisitor;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.OkHttpResponse;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.detail.R;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobShelfOffHelper {
    /**
     * Sent as the type when the caller wants the server to check first; the server may then answer
     * -2 to ask for confirmation.
     */
    private static final int TYPE_OFF_SHELF_NEED_CHECK = 0;
    /**
     * Sent for a direct off-shelf, and always for the second request after the user confirms.
     */
    private static final int TYPE_OFF_SHELF_NORMAL = 1;
    /**
     * Request code put on the promotion page request when the server answers 1.
     */
    private static final int SET_BOUTIQUE_REQUEST_CODE = 12000;
    private Activity mActivity;
    private String jobId;
    private String jobClass;
    private PageInfo mPageInfo;

    public JobShelfOffHelper(Activity activity, String jobId, String jobClass){
        // The page info is taken once here and used for every trace event this helper sends.
        this.mPageInfo = PageInfo.get(activity);
        this.mActivity=activity;
        this.jobId=jobId;
        this.jobClass=jobClass;
    }

    /**
     * Wraps the Retrofit call in an Observable, so nothing is sent until subscription and each
     * subscription sends a new request; jobId must parse as a long.
     */
    private Observable<Wrapper02> offShelfTask(int type){
        return Observable.create(new Observable.OnSubscribe<Wrapper02>() {
            @Override
            public void call(Subscriber<? super Wrapper02> subscriber) {
                RetrofitApiFactory
                        .createApi(ZpbbApi.class)
                        .putJobOffShelves(User.getInstance().getUid(), Long.parseLong(jobId), type)
                        .enqueue(new OkHttpResponse("putJobOffShelves") {
                            @Override
                            public void onResponseSuccess(String id, JSONObject jsonObject) throws Exception {
                                // getInt and getString throw if resultcode or resultmsg is
                                // missing, before anything is emitted; result uses optJSONObject
                                // and is null when absent.
                                int resultCode = jsonObject.getInt("resultcode");
                                String resultMsg = jsonObject.getString("resultmsg");

                                Wrapper02 wrapper02 =new Wrapper02();
                                wrapper02.resultcode=resultCode;
                                wrapper02.resultmsg=resultMsg;
                                wrapper02.result=jsonObject.optJSONObject("result");

                                subscriber.onNext(wrapper02);
                                subscriber.onCompleted();

                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable error) {
                                subscriber.onError(error);
                                subscriber.onCompleted();
                            }
                        });
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<Wrapper02> offShelf(boolean needConfirm){
        // Loading is switched on as soon as offShelf is called, before anyone subscribes.
        showLoading();

        // Example: needConfirm true sends type 0, an answer of -2 becomes the dialog, and OK sends
        // type 1, whose answer is what doOnNext sees; needConfirm false sends type 1 at once.
        return offShelfTask(needConfirm ? TYPE_OFF_SHELF_NEED_CHECK : TYPE_OFF_SHELF_NORMAL)
                .flatMap(new Func1<Wrapper02, Observable<Wrapper02>>() {
                    @Override
                    public Observable<Wrapper02> call(Wrapper02 wrapper02) {
                        // Only the first answer is checked for -2 here; the second request's
                        // answer passes straight through, so doOnNext can still meet -2.
                        if (wrapper02.resultcode == -2) {
                            return showConfirmDialog(wrapper02.resultmsg).flatMap(new Func1<Boolean, Observable<Wrapper02>>() {
                                @Override
                                public Observable<Wrapper02> call(Boolean confirm) {
                                    if (confirm == null || !confirm) {
                                        // Cancel, the back key or a null value ends the chain with
                                        // a null item instead of an error, which doOnNext skips
                                        // after dismissing loading.
                                        return Observable.just(null);
                                    }
                                    // The dialog turned loading off, so it is turned on again for
                                    // the second request.
                                    showLoading();
                                    return offShelfTask(TYPE_OFF_SHELF_NORMAL);
                                }
                            });
                        }
                        return Observable.just(wrapper02);
                    }
                })
                .doOnNext(new Action1<Wrapper02>() {
                    @Override
                    public void call(Wrapper02 wrapper02) {
                        // Loading is dismissed first for every item, null included, before any
                        // result handling.
                        dismissLoading();

                        if (wrapper02 == null) {
                            return;
                        }

                        // 1 opens the business product page for this job with
                        // SET_BOUTIQUE_REQUEST_CODE instead of showing a message.
                        if (wrapper02.resultcode == 1) {
                            ZCMTrace.trace(mPageInfo,"bjob_ztd_jipin_offshelf");
                            goBsQuality();
                            return;
                        }

                        if (wrapper02.resultcode == 0) { //成功
                            ZCMTrace.trace(mPageInfo,"bjob_ztd_offshelf_success");
                            IMCustomToast.makeText(mActivity, wrapper02.resultmsg, IMCustomToast.TYPE_SUCCESS).show();
                            return;
                        }
                        if(wrapper02.resultcode == -1) {//失败 ，需要弹框提示
                            ZCMTrace.trace(mPageInfo,"bjob_ztd_offshelf_fail");
                            doHandleErr(wrapper02.resultmsg);
                            return;
                        }
                        // -2 here can only come from the second request, after the user already
                        // confirmed, and gets the generic failure toast like any other unknown
                        // code.
                        if (wrapper02.resultcode == -2) {
                            doHandleErr(null);
                            return;
                        }
                        doHandleErr(null);

                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors only end loading; no message is shown here, and the error goes on
                        // to the subscriber.
                        dismissLoading();
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    private void doHandleErr(final String errMsg) {
        // A server message is shown as an alert; without one, the built-in failure text is shown
        // as a toast.
        if (!TextUtils.isEmpty(errMsg)) {
            IMCustomToast.showAlert(mActivity, errMsg);
        } else {
            IMCustomToast.makeText(mActivity, "下架失败，请重试", IMCustomToast.TYPE_FAIL).show();
        }
    }


    private void showLoading(){
        // Only an RxActivity has a busy state, so other activities show no loading; runOnUiThread
        // lets this be called from any thread.
        if (mActivity instanceof RxActivity){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((RxActivity)mActivity).setOnBusy(true);
                }
            });
        }
    }

    private void dismissLoading(){
        if (mActivity instanceof RxActivity){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((RxActivity)mActivity).setOnBusy(false);
                }
            });
        }
    }


    /**
     * Emits true for OK and false for Cancel or the back key, then completes; subscribeOn the main
     * thread makes the dialog be built and shown there.
     */
    private Observable<Boolean> showConfirmDialog(final String msg){
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {

                dismissLoading();
                IMAlert.Builder builder = new IMAlert.Builder(mActivity);
                builder.setEditable(false);
                builder.setTitle(msg);
                builder.setPositiveButton(mActivity.getResources().getString(R.string.ok), new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View view, int whichButton) {
                        ZCMTrace.trace(mPageInfo,"bjob_pullDown_alert_confirm_click",jobClass);
                        //点击确定
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                });
                builder.setNegativeButton(mActivity.getResources().getString(R.string.cancel), new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View view, int whichButton) {
                        ZCMTrace.trace(mPageInfo,"bjob_pullDown_alert_cancel_click",jobClass);
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                    }
                });

                IMAlert mAlertDialog = builder.create();
                mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                         KeyEvent keyEvent) {
                        // Back counts as cancel: the dialog is dismissed and false is emitted.
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && keyEvent.getRepeatCount() == 0) {
                            dialogInterface.dismiss();
                            subscriber.onNext(false);
                            subscriber.onCompleted();
                        }
                        return false;
                    }
                });

                mAlertDialog.show();
                ZCMTrace.trace(mPageInfo,"bjob_pullDown_alert_show",jobClass);
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private void goBsQuality(){
        // Builds the promotion request for this job with SET_BOUTIQUE_REQUEST_CODE as its request
        // code.
        JobPromotionVo jobPromotionVo = new JobPromotionVo(1);
        jobPromotionVo.setBsJobId(jobId);
        jobPromotionVo.setReqActCode(SET_BOUTIQUE_REQUEST_CODE);
        gotoBsPage(jobPromotionVo);
    }

    private void gotoBsPage(JobPromotionVo jobPromotionVo) {
        GlobalVisitor visitor = Docker.getGlobalVisitor();
        // With no global visitor registered, nothing opens and no message is shown.
        if (visitor != null) {
            visitor.openBusinessProductPage(mActivity, jobPromotionVo);
        }
    }


    /**
     * Off-shelf answered -4 or -15: the job may not go off shelf yet; the message is shown, and
     * when the answer carries a "url" (the report of why), OK opens it.
     */
    public static void downShelfUrlReport(Wrapper02 result, PageInfo pageInfo, Activity activity) {
        if (result == null || activity == null) {
            return;
        }
        String url = null;
        if (result.result != null) {
            try {
                // result is parsed again from its text to read url; a parse error is printed and
                // leaves url null, which falls back to the plain message below.
                url = new JSONObject(result.result.toString()).optString("url");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(url)) {
            downShelfLimitReport(result, activity);
            return;
        }
        // url is assigned twice above, so the click listener needs a final copy to capture.
        final String reportUrl = url;
        IMAlert.Builder builder = new IMAlert.Builder(activity);
        builder.setEditable(false);
        builder.setTitle(result.resultmsg);
        builder.setPositiveButton(activity.getResources().getString(R.string.ok), new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                CommonWebViewActivity.startActivity(activity, reportUrl);
            }
        });
        builder.setNegativeButton(activity.getResources().getString(R.string.cancel), (v, which) -> { });
        builder.create().show();
    }

    /**
     * Off-shelf answered -14: the job reached a limit; the message is shown.
     */
    public static void downShelfLimitReport(Wrapper02 result, Activity activity) {
        if (result == null || activity == null) {
            return;
        }
        // An empty server message is replaced with the built-in failure text.
        IMCustomToast.showAlert(activity, TextUtils.isEmpty(result.resultmsg) ? "下架失败，请重试" : result.resultmsg);
    }
}
