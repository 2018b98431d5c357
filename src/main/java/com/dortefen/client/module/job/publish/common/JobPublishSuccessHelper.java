/*
 * Static entry points that open the pages shown after a job is published or authenticated, plus a
 * request that consumes a post's shelf code. Most pages are opened through ARouter paths with the
 * vo attached. The Ganji success page is started with an explicit Intent from the application
 * context instead. The methods that take a vo return without navigating when it is null.
 */
package com.dortefen.client.module.job.publish.common;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.PubInfoVo;
import com.dortefen.client.module.job.publish.task.RequestConsumeTask;
import com.dortefen.client.module.job.publish.view.activity.JobPublishGjSuccessActivity;
import com.dortefen.client.module.job.publish.vo.JobPublishConsumeVo;

public class JobPublishSuccessHelper {

    public static void openAuthenGuideActivity(String jobId) {
        ARouter.getInstance().build("/jobpublish/select_job_authen_guide_act")
                .withString("jobId",jobId)
                .navigation();
    }

    public static void startPublishAuthSuccess(JobGuideAuthVo vo){
        if(vo == null){
            return;
        }
        Postcard postcard = ARouter.getInstance().build("/jobpublish/authen_success_act");
        postcard.withSerializable("params", vo);
        postcard.navigation();
    }

    public static void startPublishSuccess(PubInfoVo vo){
        if(vo == null){
            return;
        }
        ARouter.getInstance().build("/jobpublish/publish_success_act")
                .withParcelable("PubInfoVo",vo)
                .navigation();
    }

    /**
     * The success page of a post that also went to Ganji (its Ganji shelf code rides in the vo).
     */
    public static void startPublishGjSuccess(PubInfoVo vo) {
        if (vo == null) {
            return;
        }
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed; Android
        // refuses to start an activity from a non-Activity context without it.
        Context context = Docker.getApplication();
        Intent intent = new Intent(context, JobPublishGjSuccessActivity.class);
        intent.putExtra("PubInfoVo", vo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Asks the server to consume the post's shelf code and hands the answer on; a failed request
     * is not handed on.
     */
    public static void consume(RxActivity activity, String jobId, int shelfupCode, ConsumeCallback callback) {
        // The subscription is registered through the activity's addSubscription. callback must not
        // be null, because it is called for every emitted result.
        activity.addSubscription(new RequestConsumeTask(jobId, shelfupCode).exeForObservable()
                .subscribe(new SimpleSubscriber<JobPublishConsumeVo>() {
                    @Override
                    public void onNext(JobPublishConsumeVo vo) {
                        super.onNext(vo);
                        callback.onConsume(vo);
                    }
                }));
    }

    public interface ConsumeCallback {
        void onConsume(JobPublishConsumeVo consumeInfoVo);
    }
}
