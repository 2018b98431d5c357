/*
 * Claims points for the current user. It succeeds only when the server returns code 0 with status
 * 1, and on success replaces the message with a fixed success text before delivery on the main
 * thread.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 推广经验领取点数
 */
public class GanjiReceiverResumePointTask extends RetrofitTask<Wrapper02> {
    /**
     * Resolved once, during construction of the task, and reused on every execution.
     */
    private GanjiZhaocaimaoApi ganjiApi = api(GanjiZhaocaimaoApi.class);

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return ganjiApi.receiverResumePoint(mUser.getUid())
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, Wrapper02>() {
                    @Override
                    public Wrapper02 call(Wrapper02 wrapper02) {

                        if (wrapper02.resultcode == 0) {
                            JSONObject result = (JSONObject) wrapper02.result;
                            // optInt returns 0 for a missing status, so a missing status fails
                            // just like any value other than 1.
                            if (result.optInt("status") == 1) {
                                wrapper02.resultmsg = "领取成功";
                                return wrapper02;
                            } else {
                                // Both failure paths throw with code -1 rather than the server's
                                // code, and keep the server's message.
                                throw new ErrorResult(-1, wrapper02.resultmsg);
                            }
                        } else {
                            throw new ErrorResult(-1, wrapper02.resultmsg);
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

    }
}
