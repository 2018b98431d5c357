/*
 * Sends a GET to the address held in PUSH_PARTTIME_URL through FreedomApi and emits the reply
 * wrapper on the main thread. The result-code check runs on the io thread; a non-zero code ends
 * the stream with an ErrorResult carrying the server's code and message.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.FreedomApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobStartPustParttimeTask extends RetrofitTask<Wrapper02> {

    /**
     * Public, static and not final, so any code can replace the address; the value is read each
     * time exeForObservable builds the request.
     */
    public static String PUSH_PARTTIME_URL = "https://ops.example/checkop";

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return api(FreedomApi.class)
                .getData(PUSH_PARTTIME_URL)
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, Wrapper02> mFunc1 = new Func1<Wrapper02, Wrapper02>() {
        @Override
        public Wrapper02 call(Wrapper02 wrapper) {
            // Only resultcode 0 reaches subscribers; the wrapper itself is returned so callers
            // read its payload directly.
            if (wrapper.resultcode != 0) {
                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            }
            return wrapper;
        }
    };

}
