/*
 * Asks the server to change a job's shelf state with an offshelves flag, through an encrypted
 * Retrofit call. The constructor registers the uid, job id and flag on the interface key it passes
 * to the superclass. exeForObservable runs the superclass's encrypted request and delivers the raw
 * Wrapper02 on the main thread without checking its result code.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ShelfSetOffV1Task extends AbstractEncrptyRetrofitTask<Wrapper02> {

    public ShelfSetOffV1Task(long jobid, int offshelves) {
        super(JobRetrofitEncrptyInterfaceConfig.SHELVES_SET_JOB_OFF);

        // mUid is read in the constructor, so the uid is fixed when the task is built, not when it
        // runs.
        addParams("uid", mUid);
        addParams("jobid", jobid);
        addParams("offshelves", offshelves);
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return encrptyExeForObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // Fixed value 1 returned to the superclass, the same value ShelfSetUpV1Task returns.
        return 1;
    }
}
