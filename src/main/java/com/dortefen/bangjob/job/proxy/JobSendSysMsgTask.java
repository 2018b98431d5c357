/*
 * Asks the server to send a system message for the current user, passing only the uid. The call
 * and the result check run on the io thread; a non-zero result code ends the stream with an
 * ErrorResult, and otherwise the wrapper is emitted unchanged on the main thread.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobSendSysMsgTask extends RetrofitTask<Wrapper02> {

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return api(ZpbbApi.class)
                .jobSendSysMsg(User.getInstance().getUid())
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only resultcode 0 passes; the wrapper is emitted unchanged so subscribers can read result or
     * resultmsg themselves.
     */
    private Func1<Wrapper02, Wrapper02> mFunc1 = new Func1<Wrapper02, Wrapper02>() {
        @Override
        public Wrapper02 call(Wrapper02 wrapper) {
            if (wrapper.resultcode != 0) {
                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            } else {
                return wrapper;
            }
        }
    };
}
