/*
 * Asks the server to send a verification code to the given phone for the current user, and emits
 * the result as a string. The user id comes from the User singleton. There is no observeOn, so the
 * mapping and the subscriber callbacks both run on the IO thread, and callers that touch views
 * must switch threads themselves.
 */
package com.dortefen.bangjob.ganji.publish.task;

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

public class GanjiPublishBindPhoneTask extends RetrofitTask<String> {
    private String phone;

    public GanjiPublishBindPhoneTask(String phone) {
        this.phone = phone;
    }

    @Override
    public Observable<String> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).gjPublishVerificationCode(User.getInstance().getUid(), phone)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, String>() {
                    @Override
                    public String call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode == 0) {
                            // On success the result object's toString() is what callers receive.
                            return wrapper02.result.toString();
                        } else {
                            // With an empty message the shared common error is thrown. Otherwise
                            // the server's result code is kept in the ErrorResult, unlike the
                            // modify task, which replaces it with -1.
                            if (StringUtils.isNullOrEmpty(wrapper02.resultmsg)) {
                                throw CommErrorResult.INSTANCE;
                            } else {
                                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                            }
                        }
                    }
                });
    }

}
