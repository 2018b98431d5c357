/*
 * Fetches match-time data for a job and opens one of two screens depending on its code.
 * startJobMatchHelper marks the activity busy and runs JobSelectMatchTask. It clears busy on
 * either result and hands a result on to startJobMatch. Errors of type ErrorResult that carry a
 * message are shown as an alert toast.
 */
package com.dortefen.bangjob.job.business;

import android.app.Activity;
import android.content.Context;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.job.activity.JobMatchTimeActivity;
import com.dortefen.bangjob.job.activity.JobSelectMatchTimeActivity;
import com.dortefen.bangjob.job.model.vo.JobMatchTimeVo;
import com.dortefen.bangjob.job.proxy.JobSelectMatchTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;

public class JobMatchTimeHelper {

    public static void startJobMatchHelper(String jobId, final RxActivity activity) {
        // An empty job id returns before the busy state is set, so there is nothing to clear.
        if (StringUtils.isEmpty(jobId)) return;
        activity.setOnBusy(true);
        new JobSelectMatchTask(jobId).exeForObservable()
                .subscribe(new SimpleSubscriber<JobMatchTimeVo>() {
                    @Override
                    public void onNext(JobMatchTimeVo jobMatchTimeVo) {
                        activity.setOnBusy(false);
                        startJobMatch(jobMatchTimeVo, activity);
                        super.onNext(jobMatchTimeVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.setOnBusy(false);
                        if (e instanceof ErrorResult) {
                            ErrorResult error = (ErrorResult) e;
                            // An ErrorResult with an empty message returns here, skipping both the
                            // toast and the base onError call.
                            if (StringUtils.isEmpty(error.getMsg())) return;
                            IMCustomToast.makeText(App.getApp(), error.getMsg(), IMCustomToast.TYPE_ALERT).show();
                        }
                        super.onError(e);
                    }
                });
    }

    public static void startJobMatch(JobMatchTimeVo bean, Context context) {
        if (bean == null) {
            return;
        }
        // Code 1 opens the selection screen, codes 2, 3 and 4 open the match-time screen, and any
        // other code opens nothing; the context is cast to Activity, so it must be one.
        switch (bean.code) {
            case 1:
                JobSelectMatchTimeActivity.startJobSelectMatchTimeActivity((Activity) context, bean);
                break;
            case 2:
            case 3:
            case 4:
                JobMatchTimeActivity.startJobMatchTimeActivity((Activity) context, bean);
                break;
        }
    }
}
