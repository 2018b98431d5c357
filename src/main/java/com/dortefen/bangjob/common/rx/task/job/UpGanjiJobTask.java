/*
 * Sends an encrypted request carrying an info id and the current uid on the SHELVES_SET_GJ_JOB_UP
 * interface key. The raw Wrapper02 comes back on the Android main thread, and checking its result
 * code is left to the caller.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class UpGanjiJobTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

    public UpGanjiJobTask(String infoid) {
        super(JobRetrofitEncrptyInterfaceConfig.SHELVES_SET_GJ_JOB_UP);
        addParams("infoid", infoid);
        // mUid is read at construction time, after the superclass constructor has run.
        addParams("uid", mUid);
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return encrptyExeForObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // Returns 2 to the superclass, unlike the shelf tasks, which return 1.
        return 2;
    }
}
