/*
 * Sends a request to a fixed URL with no query parameters, on the IO scheduler, and delivers the
 * result on the Android main thread. As in GanjiPushParttimeTask, mResultFunc passes only
 * responses with result code zero and turns any other code into an ErrorResult error.
 */
package com.dortefen.bangjob.ganji.customer.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.FreedomApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiStartPustParttimeTask extends RetrofitTask<Wrapper02> {
    public static String PUSH_PARTTIME_URL = "https://ops.example/checkop/gj";

    @Override
    public Observable<Wrapper02> exeForObservable() {
        // The URL is read from the static field each time the task executes.
        return api(FreedomApi.class).getData(PUSH_PARTTIME_URL)
                .subscribeOn(Schedulers.io())
                .map(mResultFunc)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, Wrapper02> mResultFunc = new Func1<Wrapper02, Wrapper02>() {
        @Override
        public Wrapper02 call(Wrapper02 wrapper02) {
            // A result code of 0 returns the wrapper unchanged, while a code such as 2 throws, and
            // the subscriber receives it through onError.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            return wrapper02;
        }
    };
}
