/*
 * Runs CheckGJResumeDownloadTask for the resume id and the given uid. When the JSON string it
 * yields holds a non-empty phone, the phone is reported through onActionCallBack under
 * check_gj_resume_down with the intent extra PHONE_STR. The subscription is passed to
 * addSubscription.
 */
package com.dortefen.bangjob.job.jobaction.action;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.dortefen.bangjob.common.rx.task.job.CheckGJResumeDownloadTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.mvp.RxAction;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class CheckGJResumeDownAction extends RxAction {

    public static final String PHONE_STR = "phone_str";

    private  String mResumeID;
    private  String m58UID;

    /**
     * Reads resumeID at once, so vo must not be null.
     */
    public CheckGJResumeDownAction(RxActivity _activity, Handler _handler,JobResumeListItemVo vo,String uid58){
        super(_activity, _handler);
        this.mResumeID = vo.resumeID;
        this.m58UID = uid58;
    }

    @Override
    public void exec() {
        checkGJResumeIsDown();
    }

    private void checkGJResumeIsDown(){
        Subscription subscription = submitForObservable(new CheckGJResumeDownloadTask(m58UID,mResumeID))
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors only go to showErrormsg and never reach the callback.
                        showErrormsg(e);
                    }

                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // An empty string or {} is ignored, so no callback fires.
                        if (!TextUtils.isEmpty(result) && !"{}".equals(result)){
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // getString throws when the phone key is absent, so the catch
                                // below swallows it and the caller hears nothing.
                                String phone = jsonObject.getString("phone");
                                if (!TextUtils.isEmpty(phone)){
                                    Intent it = new Intent();
                                    it.putExtra(PHONE_STR,phone);
                                    onActionCallBack("check_gj_resume_down",it);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }
}
