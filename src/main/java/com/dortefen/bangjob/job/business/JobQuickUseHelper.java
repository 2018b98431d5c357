/*
 * Runs the same request-then-dialog flow for quick use: requestQuickUse runs JobGuideQuickUseTask
 * with the job id and entry flag, then shows JobGuideQuickUseDialog with the result. A null result
 * or a request error reports onFailure. The dialog's onShelves and onFailure map to the listener's
 * onSuccess and onFailure. These calls have no null check, so the listener must be non-null.
 */
package com.dortefen.bangjob.job.business;

import android.app.Activity;
import android.text.TextUtils;

import com.dortefen.bangjob.job.dialog.JobGuideQuickUseDialog;
import com.dortefen.bangjob.job.model.vo.JobQuickUseVo;
import com.dortefen.bangjob.job.task.JobGuideQuickUseTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.module.jobdetail.listener.QuickResultListener;

import rx.Subscription;

public class JobQuickUseHelper {

    private Activity mActivity;
    private int entryFlag;
    private String jobId;
    private QuickResultListener mQuickResultListener;

    public JobQuickUseHelper(Activity activity, String jobId, int from, QuickResultListener quickResultListener) {
        this.mActivity = activity;
        this.jobId = jobId;
        this.entryFlag = from;
        this.mQuickResultListener = quickResultListener;
    }

    public void requestQuickUse() {
        // A missing activity or job id returns silently, with no listener call.
        if (mActivity != null && !TextUtils.isEmpty(jobId)) {
            showLoading();
            Subscription subscription = new JobGuideQuickUseTask(jobId, entryFlag).exeForObservable()
                    .subscribe(new SimpleSubscriber<JobQuickUseVo>() {
                        @Override
                        public void onNext(JobQuickUseVo vo) {
                            dismissLoading();

                            // A null result counts as failure, after the busy state is cleared.
                            if (vo == null) {
                                mQuickResultListener.onFailure();
                                return;
                            }

                            showJobGuideDialog(mActivity, vo);

                            super.onNext(vo);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoading();
                            // Every request error reports failure to the listener, with no message
                            // shown here.
                            mQuickResultListener.onFailure();
                            super.onError(e);
                        }
                    });
            if (mActivity instanceof RxActivity) {
                ((RxActivity) mActivity).addSubscription(subscription);
            }
        }
    }

    public void showJobGuideDialog(Activity activity, JobQuickUseVo vo) {
        // The dialog also gets the job id and entry flag held by this helper, alongside the
        // fetched value.
        JobGuideQuickUseDialog.show(activity, jobId, entryFlag, vo, new JobGuideQuickUseDialog.OnButtonClickListener() {

            @Override
            public void onShelves() {
                mQuickResultListener.onSuccess();
            }

            @Override
            public void onFailure() {
                mQuickResultListener.onFailure();
            }
        });
    }

    private void showLoading() {
        // Busy state only changes for an RxActivity, and always on the UI thread.
        if (mActivity instanceof RxActivity) {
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
