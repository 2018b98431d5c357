/*
 * Files a complaint about a delivery through /aiinter/complaint, sending the reason ids and a
 * free-text reason, and reports success as true on the main thread.
 */
package com.dortefen.client.module.video.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class AIVideoReportTask extends DemotionNewBaseEncryptTask<Boolean> {

    public AIVideoReportTask(String deliverid, String reasonIds,String reasonstr) {
        super("/aiinter/complaint");
        // All parameters are added at construction, so processParams has nothing left to add.
        addParams("uid",mUid);
        addParams("deliverid",deliverid);
        addParams("reasonids",reasonIds);
        addParams("reasonstr",reasonstr);
    }

    @Override
    public Observable<Boolean> exeForObservable() {
        // Any wrapper that reaches map becomes true; the response content is never read.
        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, Boolean>() {
                    @Override
                    public Boolean call(Wrapper02 wrapper) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 24;
    }

    @Override
    protected void processParams() {

    }
}
