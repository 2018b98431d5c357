/*
 * Sends a phone number to the server for binding during job publishing and returns the result as
 * text. The uid is taken from User.getInstance(), and the request and mapping run on the io
 * scheduler. No observeOn is applied, so the string or the error reaches subscribers on that
 * scheduler's thread.
 */
package com.dortefen.client.module.ganji.job.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.CommErrorResult;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 绑定手机号的task
 */
public class GanjiPublishBindPhoneTask extends RetrofitTask<String> {

    private String phone;
    public GanjiPublishBindPhoneTask(String phoneNum) {
        phone=phoneNum;
    }

    @Override
    public Observable<String> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class)
                .gjPublishVerificationCode(User.getInstance().getUid(), phone)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, String>() {
                    @Override
                    public String call(Wrapper02 wrapper02) {
                        // On code 0 the result is returned through toString. A failure with a
                        // non-empty message keeps the server's code and message, and one without a
                        // message becomes CommErrorResult.INSTANCE.
                        if (wrapper02.resultcode == 0) {
                            return wrapper02.result.toString();
                        } else if (!StringUtils.isNullOrEmpty(wrapper02.resultmsg)) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        } else {
                            throw CommErrorResult.INSTANCE;
                        }
                    }
                });


    }
}
