/*
 * Asks the server to remove one phone entry, identified by mid, for the current user. The raw
 * response wrapper is passed to the main thread without any check of its result code.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class DeleteCanPhoneInfo extends DemotionNewBaseEncryptTask<Wrapper02> {

    private long mid;

    public DeleteCanPhoneInfo(long mid) {
        super(JobRetrofitEncrptyInterfaceConfig.USER_GET_PHONE_REMOVE);
        this.mid = mid;
    }

    /**
     * The base task calls this to build the request; it sends the logged-in uid inherited from the
     * superclass together with the entry id.
     */
    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("mid", mid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 23;
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return encrptyExeForObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }
}
