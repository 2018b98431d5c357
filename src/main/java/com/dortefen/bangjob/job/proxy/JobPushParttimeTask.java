/*
 * Sends a code for the current user to a fixed submit URL through FreedomApi and emits the reply
 * wrapper only when its result code is 0.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.FreedomApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobPushParttimeTask extends RetrofitTask<Wrapper02> {

    public static final String PUSH_PARTTIME_URL
            = "https://ops.example/submit/message?uid=";

    private String code;

    /**
     * Runs on the io thread because map comes before observeOn; a non-zero code is thrown as
     * ErrorResult, which subscribers receive in onError on the main thread.
     */
    private Func1<Wrapper02, Wrapper02> mFunc1 = new Func1<Wrapper02, Wrapper02>() {
        @Override
        public Wrapper02 call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode != 0) { //同样判断code
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            return wrapper02;
        }
    };

    public JobPushParttimeTask(String code) {
        this.code = code;
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        // The URL joins the base, the user id and the code unchanged: uid 42 and code "ab" append
        // "42&code=ab".
        return api(FreedomApi.class).getData(PUSH_PARTTIME_URL
                + User.getInstance().getUid() + "&code=" + code)
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
