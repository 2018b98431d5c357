/*
 * Runs the flow that puts a job back on shelf: a server request through JobShelfUpTask, then the
 * follow-up that the reply's targetCode asks for, all chained into the single RxJava Observable
 * that upShelf returns. The first request asks the server to check. If the server wants the user
 * to choose a listing kind, an action sheet is shown, and a second, plain request follows only
 * when the user picks the ordinary listing. The reply then leads to one of four things: an auth
 * prompt, a quick buy or quick use through the global visitor, a guide dialog on success, or an
 * error toast. Every step uses the activity, page info, job id and entry flag held by the helper,
 * and the busy indicator is switched on and off around the network calls.
 */
package com.dortefen.client.module.job.detail.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.other.ActionSheet;
import com.dortefen.bangbang.uicomponents.other.IActionSheetListener;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.docker.GlobalVisitor;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.listener.QuickResultListener;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.task.JobShelfUpTask;
import com.dortefen.client.module.job.detail.view.dialog.UpShelveGuideDialog;
import com.dortefen.client.module.job.detail.vo.JobSpeedShelfUpDialogVo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * One instance is bound to one activity and one job. Each call to upShelf builds a fresh chain, so
 * the helper can be reused for repeated attempts.
 */
public class JobShelfUpHelper {
    /**
     * Sent with the first request so the reply can ask for a listing choice with
     * CODE_NEED_USER_SELECT. The value goes straight into JobShelfUpTask as its type.
     */
    private static final int TYPE_UP_SHELF_NEED_CHECK = 0;
    /**
     * Sent with the second request, which is made only after the user picks the ordinary listing
     * in upShelfWithSelectType.
     */
    private static final int TYPE_UP_SHELF_NORMAL = 1;

    /**
     * Host for every dialog, toast and navigation. The busy indicator is shown only when it is an
     * RxActivity, and the selection sheet needs a BaseActivity.
     */
    private Activity mActivity;
    private PageInfo mPageInfo;
    private String jobId;
    private int entryFlag;

    /**
     * PageInfo is taken from the activity once here and reused as the context for every trace
     * event.
     */
    public JobShelfUpHelper(Activity activity, String jobId, int entryFlag) {
        mPageInfo = PageInfo.get(activity);
        mActivity = activity;
        this.jobId = jobId;
        this.entryFlag = entryFlag;
    }

    /**
     * Shows the busy indicator as soon as this method runs; for the first request that is when
     * upShelf builds the chain, not when it is subscribed. The map step hides the indicator once a
     * reply arrives and turns a null reply into a NullPointerException, so upShelf's error path
     * shows a message and later steps never read fields of a null reply.
     */
    private Observable<JobShelfUpTask.JobShelfUpResult> upShelfNetTask(int type) {
        showLoading();
        return new JobShelfUpTask(jobId, entryFlag, type)
                .exeForObservable()
                .map(new Func1<JobShelfUpTask.JobShelfUpResult, JobShelfUpTask.JobShelfUpResult>() {
                    @Override
                    public JobShelfUpTask.JobShelfUpResult call(JobShelfUpTask.JobShelfUpResult jobShelfUpResult) {
                        dismissLoading();
                        if (jobShelfUpResult == null) {
                            throw new NullPointerException("null result");
                        }
                        return jobShelfUpResult;
                    }
                });
    }

    /**
     * Emits one value. It is true when the job went on shelf (after the guide dialog closes) or a
     * quick buy or use reported success, and false when the server refused or a quick action
     * failed. It is null when the user cancelled, chose the premium listing, or was sent to
     * authentication. Network errors and null replies reach onError after a message is shown, and
     * all results arrive on the main thread.
     */
    public Observable<Boolean> upShelf() {
        return upShelfNetTask(TYPE_UP_SHELF_NEED_CHECK)
                .flatMap(new Func1<JobShelfUpTask.JobShelfUpResult, Observable<JobShelfUpTask.JobShelfUpResult>>() {
                    @Override
                    public Observable<JobShelfUpTask.JobShelfUpResult> call(JobShelfUpTask.JobShelfUpResult jobShelfUpResult) {
                        // The server wants a choice between premium and ordinary listing. True
                        // from the sheet means ordinary and triggers a second request with type 1;
                        // any other answer becomes null and skips the rest of the handling.
                        if (jobShelfUpResult.targetCode == JobShelfUpTask.JobShelfUpResult.CODE_NEED_USER_SELECT) {
                            return upShelfWithSelectType(jobShelfUpResult).flatMap(new Func1<Boolean, Observable<JobShelfUpTask.JobShelfUpResult>>() {
                                @Override
                                public Observable<JobShelfUpTask.JobShelfUpResult> call(Boolean isConfirm) {
                                    if (isConfirm != null && isConfirm) {
                                        return upShelfNetTask(TYPE_UP_SHELF_NORMAL);
                                    } else {
                                        return Observable.just(null);
                                    }
                                }
                            });
                        } else {
                            // Replies that need no choice pass unchanged to the next stage.
                            return Observable.just(jobShelfUpResult);
                        }
                    }
                })
                .flatMap(new Func1<JobShelfUpTask.JobShelfUpResult, Observable<JobShelfUpTask.JobShelfUpResult>>() {
                    @Override
                    public Observable<JobShelfUpTask.JobShelfUpResult> call(JobShelfUpTask.JobShelfUpResult jobShelfUpResult) {
                        // Null here means the user backed out of the selection. It is passed on,
                        // so the last stage also yields null.
                        if (jobShelfUpResult == null) {
                            return Observable.just(null);
                        }
                        // The auth prompt's answer is ignored: whether the user goes to the auth
                        // page or cancels, this path ends with null, never with true.
                        if (jobShelfUpResult.targetCode == JobShelfUpTask.JobShelfUpResult.CODE_NEED_USER_AUTH) {
                            return showAuthDialog(jobShelfUpResult.codemsg)
                                    .flatMap(new Func1<Boolean, Observable<JobShelfUpTask.JobShelfUpResult>>() {
                                        @Override
                                        public Observable<JobShelfUpTask.JobShelfUpResult> call(Boolean aBoolean) {
                                            return Observable.just(null);
                                        }
                                    });
                        } else if (jobShelfUpResult.targetCode == JobShelfUpTask.JobShelfUpResult.CODE_NEED_QUICK_BUY || jobShelfUpResult.targetCode == JobShelfUpTask.JobShelfUpResult.CODE_NEED_APPLY_QUICK) {
                            // Both quick codes go to the same method, which emits a
                            // JobSpeedShelfUpDialogVo carrying only a success flag. The next stage
                            // recognises it by its type before it looks at targetCode.
                            return showQuickShowSleepDialog(jobShelfUpResult.targetCode);
                        } else {
                            return Observable.just(jobShelfUpResult);
                        }
                    }
                })
                .flatMap(new Func1<JobShelfUpTask.JobShelfUpResult, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(JobShelfUpTask.JobShelfUpResult jobShelfUpResult) {
                        if (jobShelfUpResult == null) {
                            return Observable.just(null);
                        }
                        // Checked before targetCode, because the quick action's own success flag
                        // decides the outcome, not the code of the original reply.
                        if (jobShelfUpResult instanceof JobSpeedShelfUpDialogVo) {
                            return Observable.just(((JobSpeedShelfUpDialogVo) jobShelfUpResult).isSuccess());
                        }
                        // On success the event is traced, then the chain waits for the guide
                        // dialog. Whichever button closes the dialog, the result is true.
                        if (jobShelfUpResult.targetCode == JobShelfUpTask.JobShelfUpResult.CODE_SUCCEED) {
                            ZCMTrace.trace(mPageInfo, "bjob_ztd_onshelf_success");
                            return doHandleGuide(jobShelfUpResult)
                                    .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                        @Override
                                        public Observable<Boolean> call(Boolean isJump) {
                                            return Observable.just(true);
                                        }
                                    });
                        } else {
                            // Any other code counts as a refusal: the server message, or a generic
                            // text, is shown and false is emitted.
                            doHandleErr(jobShelfUpResult);
                            return Observable.just(false);
                        }
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoading();
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                })
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        dismissLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts to the UI thread so it can be called from whatever thread builds or runs the chain.
     * Activities that are not an RxActivity get no indicator.
     */
    private void showLoading() {
        if (mActivity instanceof RxActivity) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((RxActivity) mActivity).setOnBusy(true);
                }
            });
        }
    }

    /**
     * Uses the same hop to the UI thread as showLoading. It is called from several points on one
     * path, and each later call only repeats setOnBusy(false).
     */
    private void dismissLoading() {
        if (mActivity instanceof RxActivity) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((RxActivity) mActivity).setOnBusy(false);
                }
            });
        }
    }

    /**
     * 处理引导弹窗
     *
     * @param shelfUpResult 上架结果实体
     */
    private Observable<Boolean> doHandleGuide(final JobShelfUpTask.JobShelfUpResult shelfUpResult) {
        // The dialog is created on subscription, which subscribeOn moves to the main thread. The
        // Observable finishes only when a button is tapped: cancel emits null and the positive
        // button emits true.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // The style picks the dialog layout. A shelved job with an iconPath gives 1, a
                // shelved job without one gives 0, and a job not shelved gives 2; for example,
                // isShelf true with an empty iconPath stays at 0.
                int style = 0;
                if (shelfUpResult.isShelf) {
                    if (!TextUtils.isEmpty(shelfUpResult.iconPath)) {
                        style = 1;
                    } else {
                        style = 0;
                    }
                } else {
                    style = 2;
                }
                UpShelveGuideDialog.GuideVo guideVo = new UpShelveGuideDialog.GuideVo();
                guideVo.headTitle = shelfUpResult.headTitle;
                guideVo.headContent = shelfUpResult.headContent;
                guideVo.msgTitle = shelfUpResult.msgTitle;
                guideVo.msgContent = shelfUpResult.msgContent;
                guideVo.iconName = shelfUpResult.iconName;
                guideVo.iconPath = shelfUpResult.iconPath;
                // The button info is optional. Without it the dialog gets no button text, no show
                // or click events are traced, and the positive button only ends the flow with
                // true.
                final JobShelfUpTask.JobShelfUpResult.BtnInfo btnInfo = shelfUpResult.button;
                if (btnInfo != null) {
                    guideVo.btnMsg = btnInfo.buttonName;

                    // The trace ids differ by isShelf, so button shows after a success and after a
                    // failure are counted apart. The type, sub-type and logPoint go along as
                    // parameters.
                    String traceId = shelfUpResult.isShelf ? "zcm_job_put_on_shelf_succeed_bs_show" :
                            "zcm_job_put_on_shelf_failure_bs_show";
                    ZCMTrace.trace(mPageInfo, traceId,
                            String.valueOf(btnInfo.type),
                            String.valueOf(btnInfo.bsSubType),
                            shelfUpResult.logPoint);
                }
                UpShelveGuideDialog.show(mActivity, guideVo, new UpShelveGuideDialog.OnButtonClickListener() {
                    @Override
                    public void onClickCancel() {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onClickPositive() {
                        // Opens the business page described by the button, then traces the click.
                        // gotoBsPage does nothing when no global visitor exists.
                        if (btnInfo != null) {
                            JobPromotionVo promotionVo = new JobPromotionVo();
                            promotionVo.setType(btnInfo.type);
                            promotionVo.setTargetUrl(btnInfo.targetUrl);
                            promotionVo.setBsJobId(btnInfo.bsJobId);
                            gotoBsPage(promotionVo);
                            String traceId = shelfUpResult.isShelf ? "zcm_job_put_on_shelf_succeed_bs_click" :
                                    "zcm_job_put_on_shelf_failure_bs_click";
                            ZCMTrace.trace(mPageInfo, traceId,
                                    String.valueOf(btnInfo.type),
                                    String.valueOf(btnInfo.bsSubType),
                                    shelfUpResult.logPoint);
                        }
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                }, style);
            }
        }).
                subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs a quick buy or quick use through the global visitor and wraps the outcome in a new
     * JobSpeedShelfUpDialogVo, so upShelf can read it by type. Each listener callback calls onNext
     * and then onCompleted, since the chain waits for that single value.
     */
    private Observable<JobShelfUpTask.JobShelfUpResult> showQuickShowSleepDialog(final int targetCode) {
        return Observable.create(new Observable.OnSubscribe<JobShelfUpTask.JobShelfUpResult>() {
            @Override
            public void call(final Subscriber<? super JobShelfUpTask.JobShelfUpResult> subscriber) {
                final JobSpeedShelfUpDialogVo jobSpeedShelfUpDialogVo = new JobSpeedShelfUpDialogVo();
                // Without an activity or a job id neither action can run, so the outcome is
                // reported as a failed result, not as an error.
                if (mActivity == null || TextUtils.isEmpty(jobId)) {
                    jobSpeedShelfUpDialogVo.setSuccess(false);
                    subscriber.onNext(jobSpeedShelfUpDialogVo);
                    subscriber.onCompleted();
                    return;
                }

                // The quick actions are reached only through the global visitor. If none is
                // registered, the outcome is also a failure.
                GlobalVisitor globalVisitor = Docker.getGlobalVisitor();
                if (globalVisitor == null) {
                    jobSpeedShelfUpDialogVo.setSuccess(false);
                    subscriber.onNext(jobSpeedShelfUpDialogVo);
                    subscriber.onCompleted();
                    return;
                }

                // CODE_NEED_QUICK_BUY goes to jobQuickBuy and CODE_NEED_APPLY_QUICK goes to
                // jobQuickUse. In both listeners onSuccess sets the flag to true and onFailure
                // sets it to false.
                if (targetCode == JobShelfUpTask.JobShelfUpResult.CODE_NEED_QUICK_BUY) {
                    globalVisitor.jobQuickBuy(mActivity, jobId, 1, new QuickResultListener() {
                        @Override
                        public void onSuccess() {
                            jobSpeedShelfUpDialogVo.setSuccess(true);
                            subscriber.onNext(jobSpeedShelfUpDialogVo);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onFailure() {
                            jobSpeedShelfUpDialogVo.setSuccess(false);
                            subscriber.onNext(jobSpeedShelfUpDialogVo);
                            subscriber.onCompleted();
                        }
                    });
                } else if (targetCode == JobShelfUpTask.JobShelfUpResult.CODE_NEED_APPLY_QUICK) {
                    globalVisitor.jobQuickUse(mActivity, jobId, 1, new QuickResultListener() {
                        @Override
                        public void onSuccess() {
                            jobSpeedShelfUpDialogVo.setSuccess(true);
                            subscriber.onNext(jobSpeedShelfUpDialogVo);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onFailure() {
                            jobSpeedShelfUpDialogVo.setSuccess(false);
                            subscriber.onNext(jobSpeedShelfUpDialogVo);
                            subscriber.onCompleted();
                        }
                    });
                }
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Prefers the server's codemsg, shown as an alert. A null or empty message falls back to a
     * fixed failure toast.
     */
    private void doHandleErr(JobShelfUpTask.JobShelfUpResult shelfUpResult) {
        if (!TextUtils.isEmpty(shelfUpResult.codemsg)) {
            IMCustomToast.showAlert(mActivity, shelfUpResult.codemsg);
        } else {
            IMCustomToast.makeText(mActivity, "上架失败，请重试", IMCustomToast.TYPE_FAIL).show();
        }
    }

    /**
     * Shown on the main thread when subscribed. OK opens the auth route with request code 291 and
     * emits true; cancel and a back press emit null. upShelf ignores which of these happened.
     */
    private Observable<Boolean> showAuthDialog(final String msg) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                IMAlert.Builder builder = new IMAlert.Builder(mActivity);
                builder.setEditable(false);
                builder.setTitle(msg);
                builder.setPositiveButton(mActivity.getResources().getString(R.string.ok), new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        ARouter.getInstance().build("/jobauth/do_auth").navigation(mActivity, 291);
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                });
                builder.setNegativeButton(mActivity.getResources().getString(R.string.cancel), new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                });
                IMAlert iMAlert = builder.create();

                iMAlert.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the first event of a back press is handled, so holding the key does
                        // not emit twice. Returning false leaves the key event unconsumed.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            dialog.dismiss();
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        }
                        return false;
                    }
                });
                iMAlert.show();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks which listing to use and emits true only for the ordinary one, which makes upShelf send
     * the second request. The premium choice opens the business page built from bsGuidInfo and
     * emits null, as do closing the sheet and a missing fragment manager.
     */
    private Observable<Boolean> upShelfWithSelectType(final JobShelfUpTask.JobShelfUpResult shelfUpResult) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                String[] items = new String[]{"上架精品职位，获得更多曝光", "上架普通职位"};
                FragmentManager manager = null;
                // The sheet is a fragment and needs a FragmentManager, which only a BaseActivity
                // host supplies here.
                if (mActivity instanceof BaseActivity) {
                    manager = ((BaseActivity) mActivity).getSupportFragmentManager();
                }
                if (manager == null) {
                    // Without a manager, the failure toast tagged #1 is shown and null ends the
                    // flow.
                    IMCustomToast.makeText(mActivity, "上架失败，请重试#1", IMCustomToast.TYPE_FAIL).show();
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                ActionSheet.createBuilder(mActivity, manager)
                        .setCancelButtonTitle(R.string.cancel)
                        .setOtherButtonTitles(items)
                        .setCancelableOnTouchOutside(true)
                        .setListener(new IActionSheetListener() {
                            @Override
                            public void onDismiss(Fragment actionSheet, boolean isCancel) {
                                subscriber.onNext(null);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onOtherButtonClick(Fragment actionSheet, int index) {
                                // Index 0 is the first entry of items, the premium listing. Its
                                // trace parameter is "1", and the ordinary entry's is "0".
                                if (index == 0) {
                                    JobPromotionVo jobPromotionVo = new JobPromotionVo();
                                    // Every page field comes from the bsGuidInfo of the reply that
                                    // asked for the choice.
                                    JobShelfUpTask.JobShelfUpResult.BsGuidInfo bsGuidInfo = shelfUpResult.bsGuidInfo;
                                    jobPromotionVo.setType(bsGuidInfo.type);
                                    jobPromotionVo.setBsJobId(bsGuidInfo.bsJobId);
                                    jobPromotionVo.setBsUrl(bsGuidInfo.bsUrl);
                                    jobPromotionVo.setTargetUrl(bsGuidInfo.targetUrl);
                                    jobPromotionVo.setTitle(bsGuidInfo.title);
                                    gotoBsPage(jobPromotionVo);
                                    ZCMTrace.trace(mPageInfo, "bjob_ztd_jipin_onshelf_onclick", "1");
                                    subscriber.onNext(null);
                                    subscriber.onCompleted();
                                } else {
                                    ZCMTrace.trace(mPageInfo, "bjob_ztd_jipin_onshelf_onclick", "0");
                                    subscriber.onNext(true);
                                    subscriber.onCompleted();
                                }
                            }
                        })
                        .show();
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Opens the business product page through the global visitor. If no visitor is registered, it
     * does nothing and gives no feedback.
     */
    private void gotoBsPage(JobPromotionVo jobPromotionVo) {
        GlobalVisitor globalVisitor = Docker.getGlobalVisitor();
        if (globalVisitor != null) {
            globalVisitor.openBusinessProductPage(mActivity, jobPromotionVo);
        }
    }
}
