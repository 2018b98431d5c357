/*
 * Reports a package click through the JOB_PACKAGE_CLICK_REPORT encrypted interface, sending only
 * the current uid. The envelope is emitted unchanged with no result-code check, so a non-zero code
 * reaches subscribers as a normal item on the Android main thread.
 */
package com.dortefen.client.module.job.detail.task;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JobPackageClickTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

    public JobPackageClickTask() {
        super(JobRetrofitEncrptyInterfaceConfig.JOB_PACKAGE_CLICK_REPORT);
        addParams("uid", mUid);
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
