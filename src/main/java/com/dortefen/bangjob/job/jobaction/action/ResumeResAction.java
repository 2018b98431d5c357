/*
 * Fetches remaining resume resource data, for one rid when it is set and in general otherwise, and
 * hands the result to the host.
 */
package com.dortefen.bangjob.job.jobaction.action;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.dortefen.bangjob.common.rx.task.job.GetRemainDataTask;
import com.dortefen.bangjob.job.model.vo.JobResumeRemainVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.mvp.RxAction;

public class ResumeResAction extends RxAction {
    /**
     * Null or empty selects the no-argument task.
     */
    public String rid;


    /**
     * Without rid the general query runs.
     */
    public ResumeResAction(RxActivity activity) {
        super(activity);
    }

    public ResumeResAction(RxActivity activity, String rid) {
        super(activity);
        this.rid = rid;
    }

    @Override
    public void setParams(RxActivity activity, Handler mhandler, Object... args) {
        super.setParams(activity, mhandler, args);

    }

    /**
     * Extra key under which the result is put; the callback action itself is named
     * reusume_resource, which receivers must match exactly.
     */
    public static final String RESULT_RES = "resume_resource";

    @Override
    public void exec() {
        GetRemainDataTask statusTask;
        if (TextUtils.isEmpty(rid)) {
            statusTask = new GetRemainDataTask();
        } else {
            statusTask = new GetRemainDataTask(rid);
        }
        // submitForObservable wraps the task; errors go to showErrormsg and send no callback, so
        // receivers only hear of success.
        addSubscription(submitForObservable(statusTask).subscribe(new SimpleSubscriber<JobResumeRemainVo>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);

            }

            @Override
            public void onNext(JobResumeRemainVo res) {
                super.onNext(res);
                Intent intent = new Intent();
                intent.putExtra(RESULT_RES,res);
                onActionCallBack("reusume_resource",intent);


            }
        }));
    }

}
