/*
 * Calls the encrypted job.welfare interface with the user's uid, added at construction. It passes
 * the raw Wrapper02 reply to the Android main thread without checking resultcode or parsing it.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CompanyGetWelfareTask extends AbstractEncrptyRetrofitTask<Wrapper02> {


    public CompanyGetWelfareTask() {
        super("job.welfare");
        addParams("uid", mUid);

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
