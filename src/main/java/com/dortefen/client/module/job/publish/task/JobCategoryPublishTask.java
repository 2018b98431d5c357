/*
 * Sends a publish request whose interface name and parameters come from the caller. uid is added
 * first, then every entry of the map. exeForObservable returns the raw Wrapper02 without checking
 * resultcode, running on the io scheduler and delivering on the main thread.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 职位发布的Task，接口名和参数由调用方传入
 */
public class JobCategoryPublishTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

    /**
     * mParams must be non-null, because its entry set is iterated directly.
     */
    public JobCategoryPublishTask(Map<String, String> mParams, String api) {
        super(api);

        addParams("uid", mUid);
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            addParams(entry.getKey(), entry.getValue());
        }
    }


    @Override
    public Observable<Wrapper02> exeForObservable() {
        return encrptyExeForObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
