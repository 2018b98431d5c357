/*
 * Requests quick-buy data for a job, shows a guide dialog from it and reports the outcome to a
 * QuickResultListener. requestQuickBuy marks the activity busy, runs JobGuideQuickBuyTask with the
 * job id and entry flag, then clears busy. It stamps the result with those same two values and
 * opens JobGuideQuickDialog. The dialog's order callbacks map to onSuccess or onFailure. From the
 * sleep dialog, closing reports failure, and the other callback reopens the guide dialog with a
 * value read back from user preferences. Busy state, error display and subscription tracking only
 * apply when the activity is an RxActivity.
 */
package com.dortefen.bangjob.job.business;

import android.app.Activity;
import android.text.TextUtils;

import com.dortefen.bangjob.job.dialog.JobGuideQuickDialog;
import com.dortefen.bangjob.job.dialog.JobQuickShowSleepDialog;
import com.dortefen.bangjob.job.model.vo.JobQuickBuyVo;
import com.dortefen.bangjob.job.task.JobGuideQuickBuyTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.protoconfig.module.jobdetail.listener.QuickResultListener;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

import rx.Subscription;

public class JobQuickBuyHelper {

    private Activity mActivity;
    /**
     * Entry source passed to the task and copied into each result's from field.
     */
    private int entryFlag;
    private String jobId;
    private QuickResultListener mQuickResultListener;

    public JobQuickBuyHelper(Activity activity, String jobId, int from, QuickResultListener quickResultListener) {
        this.mActivity = activity;
        this.jobId = jobId;
        this.entryFlag = from;
        this.mQuickResultListener = quickResultListener;
    }

    public void requestQuickBuy() {
        // Without an activity or job id nothing happens and the listener is not called.
        if (mActivity != null && !TextUtils.isEmpty(jobId)) {
            showLoading();
            Subscription subscription = new JobGuideQuickBuyTask(jobId, entryFlag).exeForObservable()
                    .subscribe(new SimpleSubscriber<JobQuickBuyVo>() {
                        @Override
                        public void onNext(JobQuickBuyVo vo) {
                            dismissLoading();

                            // A null result clears the busy state but shows no dialog and calls no
                            // listener.
                            if (vo == null) {
                                return;
                            }
                            // The result is stamped with this helper's entry flag and job id
                            // before the dialog sees it.
                            vo.from = entryFlag;
                            vo.jobId = jobId;

                            showJobGuideDialog(mActivity, vo);

                            super.onNext(vo);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoading();
                            // Errors are shown only by an RxActivity, and the listener is not told
                            // of the failure here.
                            if (mActivity instanceof RxActivity) {
                                ((RxActivity) mActivity).showErrormsg(e);
                            }
                            super.onError(e);
                        }
                    });
            if (mActivity instanceof RxActivity) {
                ((RxActivity) mActivity).addSubscription(subscription);
            }
        }
    }

    public void showJobGuideDialog(final Activity activity, JobQuickBuyVo vo) {
        JobGuideQuickDialog.show(PageInfo.get(activity), activity, vo, new JobGuideQuickDialog.OnButtonClickListener() {

            @Override
            public void orderSuccess() {
                // The listener may be null, so each callback checks it first.
                if (mQuickResultListener != null) {
                    mQuickResultListener.onSuccess();
                }
            }

            @Override
            public void orderFailed() {
                if (mQuickResultListener != null) {
                    mQuickResultListener.onFailure();
                }
            }
        }, new JobQuickShowSleepDialog.OnButtonClickListener() {

            @Override
            public void closeClick() {
                if (mQuickResultListener != null) {
                    mQuickResultListener.onFailure();
                }
            }

            @Override
            public void showQuickOrderDialog() {
                // Reads a quick-buy value stored as JSON in user preferences; a missing or empty
                // entry means no dialog is reopened.
                String jsonStr = SpManager.getUserSp().getString(JobSharedKey.JOB_QUICK_BUY_VO, "");

                if (TextUtils.isEmpty(jsonStr)) {
                    return;
                }

                JobQuickBuyVo jobQuickBuyVo = JsonUtils.getDataFromJson(jsonStr, JobQuickBuyVo.class);
                // The parsed value goes back through this same method with the same callbacks, so
                // this step can repeat.
                showJobGuideDialog(activity, jobQuickBuyVo);
            }
        });

    }

    private void showLoading() {
        if (mActivity instanceof RxActivity) {
            // Routed through runOnUiThread so the busy state changes on the UI thread whichever
            // thread calls this.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((RxActivity) mActivity).setOnBusy(true);
                }
            });
        }
    }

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

}
