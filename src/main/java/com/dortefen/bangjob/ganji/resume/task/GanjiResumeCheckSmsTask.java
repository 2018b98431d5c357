/*
 * Checks an SMS code for a phone number on behalf of the current user. It succeeds only when the
 * server returns code 0 and a result of 1, and passes the unchanged wrapper to the main thread.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 简历验证验证码
 */
public class GanjiResumeCheckSmsTask extends RetrofitTask<Wrapper02> {
    private String phone;

    private String yCode;

    /**
     * Both values are sent exactly as given. The uid is read from User when exeForObservable runs.
     */
    public GanjiResumeCheckSmsTask(String phone, String yCode) {
        this.phone = phone;
        this.yCode = yCode;
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getResumeCheckSms(User.getInstance().getUid(), phone, yCode)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, Wrapper02>() {
                    @Override
                    public Wrapper02 call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode == 0) {
                            // The result is cast to Integer, so it must arrive as a number. Code 0
                            // with any value other than 1 still throws, with code 0 and the server
                            // message.
                            int result = (Integer) wrapper02.result;
                            if (1 == result) {
                                return wrapper02;
                            } else {
                                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                            }
                        } else {
                            // A nonzero code throws with the server's own code and message.
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);

                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

    }
}
