/*
 * Reports an app launch to the server through the encrypted request path. The constructor sets the
 * target interface, the uid and a fixed type of "launch", and the reply wrapper is delivered on
 * the main thread.
 */
package com.dortefen.bangjob.job.noble.task;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class UpAppLaunchTask extends AbstractEncrptyRetrofitTask<Wrapper02> {
    public UpAppLaunchTask() {
        super(JobRetrofitEncrptyInterfaceConfig.NOBLE_REPORT_FEED_BACK_INFO);
        addParams("uid", mUid);
        addParams("type", "launch");
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 2;
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return encrptyExeForObservable().observeOn(AndroidSchedulers.mainThread());
    }
}
