/*
 * Decides whether to ask the server for a WeChat binding popup and shows the returned page in a
 * dialog when enabled. The user store keeps an absolute time before which no request is made. Each
 * non-null response overwrites that time.
 */
package com.dortefen.bangjob.job.helper;

import android.app.Activity;

import com.dortefen.bangjob.common.rx.task.job.JobWXBindingTask;
import com.dortefen.bangjob.job.dialog.JobWXBindingDialog;
import com.dortefen.bangjob.job.model.vo.JobWXBindingVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.utils.MMKVHelper;

import rx.Subscription;

public class WXBindingPopHelper {
    private Activity activity;

    public WXBindingPopHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The stored value is a time in milliseconds, not a length of time; 0, meaning never set, or
     * any time at or before now allows a request.
     */
    public boolean isNeedRequestWXPop() {
        long sp = MMKVHelper.getUserKV().getLong(JobSharedKey.JOB_WX_BINDING_POP_SHOW, 0);
        if (sp == 0 || sp <= System.currentTimeMillis()) {
            return true;
        } else {
            return false;
        }
    }


    public void loadGuideWXDialog(String sourceNative) {
        if (!isNeedRequestWXPop()) {
            return;
        }

        Subscription subscription = new JobWXBindingTask(sourceNative).exeForObservable()
                .subscribe(new SimpleSubscriber<JobWXBindingVo>() {
                    @Override
                    public void onNext(JobWXBindingVo jobWXBindingVo) {
                        super.onNext(jobWXBindingVo);

                        if (jobWXBindingVo == null) {
                            return;
                        }

                        // Saved before isOpen is checked, so a closed response still postpones the
                        // next request until showTime.
                        MMKVHelper.getUserKV().encode(JobSharedKey.JOB_WX_BINDING_POP_SHOW, jobWXBindingVo.showTime);

                        if (!jobWXBindingVo.isOpen) {
                            return;
                        }

                        // Checked only after the time is saved, so a null activity still updates
                        // the next allowed request time.
                        if (activity == null) {
                            return;
                        }

                        JobWXBindingDialog.show(activity, jobWXBindingVo.url, sourceNative);
                    }
                });
        if (activity instanceof RxActivity) {
            ((RxActivity) activity).addSubscription(subscription);
        }
    }
}
