/*
 * Sends an encrypted request to whatever path the caller supplies, without adding any parameters,
 * and passes the raw Wrapper02 to the main thread. It does not check the result code, so callers
 * must inspect resultcode themselves.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class JobPublishTask extends AbstractEncrptyRetrofitTask<Wrapper02> {


    public JobPublishTask(String path) {
        super(path);
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return encrptyExeForObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
