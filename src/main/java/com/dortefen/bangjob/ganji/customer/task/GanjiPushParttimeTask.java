/*
 * Requests a server endpoint with the current user's uid and a caller-supplied code as query
 * parameters, and emits the response only when its result code is zero. The request is subscribed
 * on the IO scheduler, checked in map by mResultFunc, and delivered on the Android main thread. A
 * nonzero code becomes an ErrorResult that carries the server's code and message.
 */
package com.dortefen.bangjob.ganji.customer.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.FreedomApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiPushParttimeTask extends RetrofitTask<Wrapper02> {
    public static final String PUSH_PARTTIME_URL = "https://ops.example/submit/message/gj?uid=";
    private String code;

    public GanjiPushParttimeTask(String code) {
        this.code = code;
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        // The uid is read from User each time exeForObservable runs, not when the task is
        // constructed.
        return api(FreedomApi.class).getData(PUSH_PARTTIME_URL + User.getInstance().getUid() + "&code=" + code)
                .subscribeOn(Schedulers.io())
                .map(mResultFunc)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, Wrapper02> mResultFunc = new Func1<Wrapper02, Wrapper02>() {
        @Override
        public Wrapper02 call(Wrapper02 wrapper02) {
            // Throwing inside map makes RxJava send onError to the subscriber: resultcode 0 passes
            // the wrapper through, while 1 emits ErrorResult(1, resultmsg).
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            return wrapper02;
        }
    };
}
