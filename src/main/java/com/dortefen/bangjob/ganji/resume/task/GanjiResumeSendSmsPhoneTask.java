/*
 * Sends a request for the current user's uid and a given phone number, running the call on the IO
 * scheduler and delivering results on the Android main thread. The response counts as success only
 * when resultcode is 0 and result equals 1. Any other response becomes an ErrorResult, which
 * reaches subscribers through onError.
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

public class GanjiResumeSendSmsPhoneTask extends RetrofitTask<Wrapper02> {

    private String phone;

    public GanjiResumeSendSmsPhoneTask(String phone) {
        this.phone = phone;
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getResumeSms(User.getInstance().getUid(), this.phone)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, Wrapper02>() {
                    @Override
                    public Wrapper02 call(Wrapper02 wrapper02) {
                        // A non-zero code fails at once and carries the server's own code and
                        // message.
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }

                        // Even with resultcode 0, a result other than 1 fails, and the ErrorResult
                        // then carries code 0 and the server message.
                        int result = (int) wrapper02.result;
                        if (1 != result) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        return wrapper02;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
