/*
 * Sends a job shelf change with an onshelves flag and an entry flag through the encrypted Retrofit
 * task. It uses the same interface key as ShelfSetOffV1Task and returns the raw Wrapper02 on the
 * Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 上架 下线职位
 */
public class ShelfSetUpV1Task extends AbstractEncrptyRetrofitTask<Wrapper02> {

    public ShelfSetUpV1Task(long jobid, int onshelves, int entryFlag) {
        super(JobRetrofitEncrptyInterfaceConfig.SHELVES_SET_JOB_OFF);

        // All parameters, mUid included, are captured at construction time.
        addParams("uid", mUid);
        addParams("jobid", jobid);
        addParams("onshelves", onshelves);
        addParams("entryFlag", entryFlag);
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        // No result mapping is applied, so the caller must read the Wrapper02 result code itself.
        return encrptyExeForObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // Same fixed value as ShelfSetOffV1Task.
        return 1;
    }
}
