package com.dortefen.bangjob.job.authentication;

import android.app.Activity;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.bangjob.job.dialog.JobGuideAuthDialog;
import com.dortefen.bangjob.job.proxy.JobGuideAuthTask;
import com.dortefen.bangjob.job.proxy.JobLiveGuideAuthTask;
import com.dortefen.bangjob.module.companydetail.task.CheckCompanyMailAuthStatus;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.docker.visible.JobAuthGuidePage;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.PositiveClickListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.helper.JobAuthParseHelper;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobCompanyMailAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The certification guide of the job side. Before a step that needs a certified company
 * (publishing, inviting, downloading a resume...), the guide for that step (the operate code) is
 * asked from the server; the listener learns whether the guide applies, and the dialog variants
 * also show the guide dialog then. It also opens the company mail certification at the page its
 * state calls for.
 */
public class JobAuthGuide implements JobAuthGuidePage {

    /**
     * pageSrc is used as the operate code of the guide request.
     */
    @Override
    public void isAuthGuide(RxActivity activity, int pageSrc, JobAuthGuideShowListener callback) {
        getIsAuthGuide(activity, pageSrc, callback);
    }

    @Override
    public void isAuthGuideDialog(RxActivity activity, int pageSrc, JobAuthGuideShowListener callback) {
        getIsAuthGuideDialog(activity, pageSrc, callback);
    }

    /**
     * No dialog is shown; only the listener learns whether the guide applies.
     */
    public static void getIsAuthGuide(RxActivity activity, int jobGuideAuthOperate, JobAuthGuideShowListener listener) {
        getJobGuideTask(activity, jobGuideAuthOperate, false, listener, null);
    }

    public static void getIsAuthGuideDialog(RxActivity activity, int jobGuideAuthOperate, JobAuthGuideShowListener listener) {
        getJobGuideTask(activity, jobGuideAuthOperate, true, listener, null);
    }

    /**
     * positiveClickListener is passed on to the guide dialog.
     */
    public static void getIsAuthGuideDialog(RxActivity activity, int jobGuideAuthOperate, JobAuthGuideShowListener listener,
                                            PositiveClickListener positiveClickListener) {
        getJobGuideTask(activity, jobGuideAuthOperate, true, listener, positiveClickListener);
    }

    /**
     * The guide before a live broadcast: the live interface tells the state, no dialog is shown,
     * the listener decides.
     */
    public static void getIsAuthGuideForLive(Activity activity, int jobGuideAuthOperate, final JobAuthGuideShowListener listener) {
        // Without an RxActivity there is no busy indicator and no error message, but the listener
        // is still told.
        final RxActivity rxActivity = activity instanceof RxActivity ? (RxActivity) activity : null;
        if (rxActivity != null) {
            rxActivity.setOnBusy(true);
        }
        new JobLiveGuideAuthTask().exeForObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JobGuideAuthVo>() {
                    @Override
                    public void onNext(JobGuideAuthVo vo) {
                        super.onNext(vo);
                        if (rxActivity != null) {
                            rxActivity.setOnBusy(false);
                        }
                        if (listener != null) {
                            // A null result counts as no guide, and the listener may receive that
                            // null.
                            listener.showJobAuthGuide(vo, vo != null && JobAuthParseHelper.isAuthBoolean(vo.guideauth));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (rxActivity != null) {
                            rxActivity.setOnBusy(false);
                            rxActivity.showErrormsg(e);
                        }
                        if (listener != null) {
                            listener.showError();
                        }
                    }
                });
    }

    /**
     * Asks the guide of the operate and shows its dialog when it applies. Emits true when no
     * guide was needed, false when the guide dialog is shown.
     */
    public static Observable<Boolean> authGuideDialogObservable(final RxActivity activity, final int jobGuideAuthOperate) {
        // Nothing runs until the caller subscribes, and errors go to the caller's subscriber. No
        // busy indicator is shown here.
        return new JobGuideAuthTask(jobGuideAuthOperate).exeForObservable()
                .map(new Func1<JobGuideAuthVo, Boolean>() {
                    @Override
                    public Boolean call(JobGuideAuthVo vo) {
                        boolean show = vo != null && JobAuthParseHelper.isAuthBoolean(vo.guideauth);
                        if (show) {
                            new JobGuideAuthDialog(jobGuideAuthOperate).showJobGuideAuthDialog(activity, vo, null);
                        }
                        // Inverted, so true means the step may go on. A guide that applies gives a
                        // shown dialog and false.
                        return !show;
                    }
                });
    }

    private static void getJobGuideTask(final RxActivity activity, final int jobGuideAuthOperate, final boolean isShowDialog,
                                        final JobAuthGuideShowListener listener, final PositiveClickListener positiveClickListener) {
        // One flag governs both the busy indicator and the error message for this whole request.
        final boolean busy = isShowBusy(jobGuideAuthOperate);
        if (busy) {
            // The activity is used directly, so it must not be null.
            activity.setOnBusy(true);
        }
        activity.addSubscription(new JobGuideAuthTask(jobGuideAuthOperate).exeForObservable().subscribe(new SimpleSubscriber<JobGuideAuthVo>() {
            @Override
            public void onNext(JobGuideAuthVo vo) {
                super.onNext(vo);
                if (busy) {
                    activity.setOnBusy(false);
                }
                // A null result counts as no guide. The listener always hears first, and the
                // dialog comes after.
                boolean show = vo != null && JobAuthParseHelper.isAuthBoolean(vo.guideauth);
                if (listener != null) {
                    listener.showJobAuthGuide(vo, show);
                }
                // The dialog needs both the caller's request and a guide that applies.
                if (isShowDialog && show) {
                    new JobGuideAuthDialog(jobGuideAuthOperate).showJobGuideAuthDialog(activity, vo, positiveClickListener);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Quiet operates show no error, but their listener still gets showError.
                if (busy) {
                    activity.showErrormsg(e);
                    activity.setOnBusy(false);
                }
                if (listener != null) {
                    listener.showError();
                }
            }
        }));
    }

    /**
     * Operates 1, 2, 6 and 7 run quietly, with no busy indicator and no error message.
     */
    private static boolean isShowBusy(int jobGuideAuthOperate) {
        // For example, operate 3 shows the busy indicator and errors, while operate 1 does
        // neither.
        return !(1 == jobGuideAuthOperate
                || 2 == jobGuideAuthOperate
                || 6 == jobGuideAuthOperate
                || 7 == jobGuideAuthOperate);
    }

    /**
     * Asks the state of the company mail certification and opens the page it calls for.
     */
    public static void startCompanyMailAuth(final Activity activity) {
        if (activity == null) {
            return;
        }
        final RxActivity rxActivity = activity instanceof RxActivity ? (RxActivity) activity : null;
        if (rxActivity != null) {
            rxActivity.setOnBusy(true);
        }
        // The status is fetched on the io scheduler and handled on the main thread, since onNext
        // opens pages and alerts.
        new CheckCompanyMailAuthStatus().exeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JobCompanyMailAuthVo>() {
                    @Override
                    public void onNext(JobCompanyMailAuthVo vo) {
                        super.onNext(vo);
                        if (rxActivity != null) {
                            rxActivity.setOnBusy(false);
                        }
                        // Hands on to the overload below, which opens the page for the fetched
                        // state.
                        startCompanyMailAuth(activity, vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (rxActivity != null) {
                            rxActivity.setOnBusy(false);
                            rxActivity.showErrormsg(e);
                        }
                    }
                });
    }

    /**
     * Opens the mail certification page for the state: the sent page while it is checked, the
     * mail page (old or new flow) while it is not started, the brand pages when a brand is to be
     * chosen or made, and an alert with the reason when it cannot be done. A passed state opens
     * nothing.
     */
    public static void startCompanyMailAuth(Activity activity, JobCompanyMailAuthVo vo) {
        // A null status must be stopped here, since a switch on a null value throws
        // NullPointerException.
        if (activity == null || vo == null || vo.status == null) {
            return;
        }
        // The pages receive the state as JSON. If conversion fails, vos stays null and the page is
        // still opened with null.
        JSONObject vos = null;
        try {
            vos = new JSONObject(JsonUtils.toJson(vo));
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (vo.status) {
            case JobAuthParseHelper.STATUS_CHECKING:
                DynamicUpdateRouter.startJobEmailSendSuccessActivity(activity, vos);
                break;
            // Both unpassed states open the same sending page.
            case JobAuthParseHelper.STATUS_NOT_RELATED_COMPANY_UNPASSED:
            case JobAuthParseHelper.STATUS_RELATED_COMPANY_UNPASSED:
                DynamicUpdateRouter.startJobCompanySendingActivity(activity, vos);
                break;
            case JobAuthParseHelper.STATUS_NEW_MAIL_AUTH:
                DynamicUpdateRouter.startJobCompanyNewSendingActivity(activity, vos);
                break;
            case JobAuthParseHelper.STATUS_CREATE_BRAND:
                // A null or empty brand list leads to creating a brand.
                if (vo.brandList != null && !vo.brandList.isEmpty()) {
                    DynamicUpdateRouter.startJobEmailSelectBrandActivity(activity, vos);
                } else {
                    DynamicUpdateRouter.startJobEmailCreateBrandActivity(activity, vos);
                }
                break;
            case JobAuthParseHelper.STATUS_CANNOT_AUTH:
                IMAlert.Builder builder = new IMAlert.Builder(activity);
                builder.setEditable(false);
                builder.setTitle(vo.msg);
                // The only button just closes the alert.
                builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                    }
                });
                builder.create().show();
                break;
            // Any status not listed above opens nothing.
            default:
                break;
        }
    }
}
