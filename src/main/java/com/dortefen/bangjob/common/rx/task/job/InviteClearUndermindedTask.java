/*
 * Sends an encrypted INVI_CLEAR_UNDETERMINED request carrying only the current uid and delivers
 * the raw Wrapper02 reply on the Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class InviteClearUndermindedTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

    public InviteClearUndermindedTask() {
        super(JobRetrofitEncrptyInterfaceConfig.INVI_CLEAR_UNDETERMINED);
        // Parameters are added in the constructor, after super has run, so mUid must already be
        // set at that point for the uid to be sent.
        addParams("uid", mUid);
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        // encrptyExeForObservable produces the reply; this method only sets the observer thread.
        return encrptyExeForObservable().observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
