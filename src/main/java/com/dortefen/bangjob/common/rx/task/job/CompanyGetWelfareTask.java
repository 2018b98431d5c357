package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Fetches the welfare options and returns the raw Wrapper02 without checking resultcode, so
 * callers must check it themselves.
 */
public class CompanyGetWelfareTask extends AbstractEncrptyRetrofitTask<Wrapper02> {


    public CompanyGetWelfareTask() {
        super("job.welfare");
        addParams("uid", mUid);

    }


    @Override
    public Observable<Wrapper02> exeForObservable() {
        Observable<Wrapper02> observable = encrptyExeForObservable()
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }


}
