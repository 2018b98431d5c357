/*
 * Posts an arbitrary set of string fields, together with the user id, to job.commonmodifyv2 and
 * returns the raw Wrapper02 on the Android main thread.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JobCommonmodifyTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

    public JobCommonmodifyTask(Map<String, String> map) {
        super("job.commonmodifyv2");
        addParams("uid", mUid);
        // Entries are added after uid, in the map's iteration order. If the map also holds a uid
        // key, addParams decides which value is kept.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            addParams(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        // No resultcode check happens in this chain, so callers must inspect the returned wrapper
        // themselves.
        return encrptyExeForObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
