/*
 * Requests video interview info through the encrypted task base, sending uid, ruid, uniqid and
 * roomid. The response Wrapper02 is passed through on the main thread without any check of its
 * resultcode.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class JobGetVideoInterTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

    public JobGetVideoInterTask(String ruid, String uniqid, String roomid) {
        super(JobRetrofitEncrptyInterfaceConfig.MES_GET_VIDEOINTERVIEW);
        addParams("uid", mUid);
        addParams("ruid", ruid);
        addParams("uniqid", uniqid);
        addParams("roomid", roomid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        // There is no map step, so a non-zero resultcode reaches subscribers as a normal emission,
        // and they must check resultcode themselves.
        return encrptyExeForObservable().observeOn(AndroidSchedulers.mainThread());
    }
}
