/*
 * Tells the server not to remind the current user again about the given alert type. The raw
 * wrapper is delivered on the main thread without any result-code check, so callers must inspect
 * resultcode themselves.
 */
package com.dortefen.bangjob.common.invite.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class InviteNoShowAlertTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

    public InviteNoShowAlertTask(int type) {
        super("invi.noremind");
        addParams("uid", mUid);
        // The type is forwarded unchanged, with no range check.
        addParams("type", type);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return encrptyExeForObservable().observeOn(AndroidSchedulers.mainThread());
    }
}
