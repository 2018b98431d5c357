/*
 * Takes one job listing, given by infoId, off the shelf through an encrypted request and returns
 * the raw wrapper on the main thread, so callers must check resultcode themselves.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class DownGanjiJobTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

    public DownGanjiJobTask(String infoId) {
        super((JobRetrofitEncrptyInterfaceConfig.SHELVES_SET_GJ_JOB_OFF));
        // Parameters are added in the constructor, not in a processParams override, so they are
        // fixed once the task is built.
        addParams("uid", mUid);
        addParams("infoid", infoId);
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return super.encrptyExeForObservable().observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 2;
    }
}
