/*
 * Sends the job requests of UpGanjiJobTask and DownGanjiJobTask for a job id and turns each
 * Wrapper02 reply into a busy indicator, a toast and a listener callback. Both operations run in
 * the same order: mark the RxActivity busy, subscribe to the task's observable, then clear busy in
 * whichever of onNext or onError arrives. UI feedback happens only when the caller's context is an
 * RxActivity; any other context still sends the request but shows nothing.
 */
package com.dortefen.bangjob.job.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.common.rx.task.job.DownGanjiJobTask;
import com.dortefen.bangjob.common.rx.task.job.UpGanjiJobTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.module.jobedit.callback.JobDownGanjiListener;
import com.dortefen.client.framework.protoconfig.module.jobedit.callback.JobUpGanjiListener;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

public class JobUpGanjiUtil {

    /**
     * Same as the four-argument form with an empty errorMsg, so errors fall back to the
     * ErrorResult message or the generic error message.
     */
    public static void upGanjiJob(Context context, String jobid, final JobUpGanjiListener jobUpGanjiListener) {
        upGanjiJob(context, jobid, jobUpGanjiListener, "");
    }

    public static void upGanjiJob(final Context context, String jobid, final JobUpGanjiListener jobUpGanjiListener, final String errorMsg) {
        // An empty or null jobid returns at once: no task runs, busy is never set and the listener
        // is never called.
        if (TextUtils.isEmpty(jobid)) {
            return;
        }
        if (context instanceof RxActivity) {
            ((RxActivity) context).setOnBusy(true);
        }
        UpGanjiJobTask upGanjiJobTask = new UpGanjiJobTask(jobid);
        upGanjiJobTask.exeForObservable().subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 jobUpImgEntityWrapper) {
                super.onNext(jobUpImgEntityWrapper);
                // The busy reset, the toast and both listener calls sit inside this check, so with
                // a context that is not an RxActivity a reply reaches no listener.
                if (context instanceof RxActivity) {
                    ((RxActivity) context).setOnBusy(false);
                    // A resultcode of 0 counts as success; any other value shows resultmsg as a
                    // failure toast and reports failure.
                    if (jobUpImgEntityWrapper.resultcode == 0) {
                        ((RxActivity) context).showMsg(jobUpImgEntityWrapper.resultmsg, IMCustomToast.TYPE_SUCCESS);
                        if (jobUpGanjiListener != null) {
                            jobUpGanjiListener.jobUpGanjiSuccess(jobUpImgEntityWrapper);
                        }
                    } else {
                        ((RxActivity) context).showMsg(jobUpImgEntityWrapper.resultmsg, IMCustomToast.TYPE_FAIL);
                        if(jobUpGanjiListener != null) {
                            jobUpGanjiListener.jobUpGanjiFailed();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Unlike onNext, failure is reported to the listener before the context check and
                // whatever the context type.
                if (jobUpGanjiListener != null) {
                    jobUpGanjiListener.jobUpGanjiFailed();
                }
                if (context instanceof RxActivity) {
                    ((RxActivity) context).setOnBusy(false);
                    // Message choice: a non-empty caller errorMsg wins, then the ErrorResult's own
                    // message, else the generic error message.
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ((RxActivity) context).showMsg(errorMsg);
                    } else if (e instanceof ErrorResult) {
                        ((RxActivity) context).showMsg(((ErrorResult) e).getMsg());
                    } else {
                        ((RxActivity) context).showErrormsg();
                    }
                }
            }
        });
    }

    /**
     * Same flow as upGanjiJob but with no custom error message, and its listener only hears of
     * success; failed replies and errors only show a toast.
     */
    public static void downGanjiJob(final Context context, String jobid, final JobDownGanjiListener jobDownGanjiListener) {
        if (TextUtils.isEmpty(jobid)) {
            return;
        }
        if (context instanceof RxActivity) {
            ((RxActivity) context).setOnBusy(true);
        }
        DownGanjiJobTask downGanjiJobTask = new DownGanjiJobTask(jobid);
        downGanjiJobTask.exeForObservable().subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 jobUpImgEntityWrapper) {
                super.onNext(jobUpImgEntityWrapper);
                if (context instanceof RxActivity) {
                    ((RxActivity) context).setOnBusy(false);
                    if (jobUpImgEntityWrapper.resultcode == 0) {
                        ((RxActivity) context).showMsg(jobUpImgEntityWrapper.resultmsg, IMCustomToast.TYPE_SUCCESS);
                        if (jobDownGanjiListener != null) {
                            jobDownGanjiListener.jobDownGanjiSuccess(jobUpImgEntityWrapper);
                        }
                    } else {
                        ((RxActivity) context).showMsg(jobUpImgEntityWrapper.resultmsg, IMCustomToast.TYPE_FAIL);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (context instanceof RxActivity) {
                    ((RxActivity) context).setOnBusy(false);
                    if (e instanceof ErrorResult) {
                        ((RxActivity) context).showMsg(((ErrorResult) e).getMsg());
                    } else {
                        ((RxActivity) context).showErrormsg();
                    }
                }
            }
        });
    }
}
