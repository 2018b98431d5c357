/*
 * Sends a string parameter map to the startup-record endpoint and returns the server wrapper,
 * running the request on the io scheduler and delivering the result on the Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.report;

import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportTask extends RetrofitTask<Wrapper02> {
    private Map<String, String> params;

    public ReportTask() {
        params = new HashMap<>();
    }

    /**
     * The given map is kept by reference, so caller changes made before execution reach the
     * request.
     */
    public ReportTask(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        ZpbbApi api = api(ZpbbApi.class);
        return api.recordStartUp(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
