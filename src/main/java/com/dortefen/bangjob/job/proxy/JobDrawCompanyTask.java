/*
 * Sends the current user's company claim request through the encrypted task base, with uid as its
 * only parameter. The response Wrapper02 is emitted on the Android main thread. A non-zero
 * resultcode is turned into an ErrorResult error carrying the server code and message.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 公司认领
 *
 */
public class JobDrawCompanyTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

    public JobDrawCompanyTask() {
        super(JobRetrofitEncrptyInterfaceConfig.COMPANY_GET_CLAIM);
        // mUid is read from the base class when the task is constructed.
        addParams("uid", mUid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, Wrapper02>() {
                    @Override
                    public Wrapper02 call(Wrapper02 wrapper02) {
                        // Throwing inside map turns the server failure into an onError for
                        // subscribers.
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }

                        // A null result produces a null emission instead of the wrapper, so
                        // subscribers must handle null.
                        if (wrapper02.result == null) {
                            return null;
                        }
                        return wrapper02;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

}
