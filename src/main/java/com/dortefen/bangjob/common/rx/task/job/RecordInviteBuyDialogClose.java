/*
 * Calls postInviteBuyDialogClose for mUid on the io scheduler and returns the raw Wrapper02 on the
 * main thread, without checking its result code.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 记录下已经弹出了“邀约不足”的提示，下次不再弹
 */
public class RecordInviteBuyDialogClose extends RetrofitTask<Wrapper02> {
    @Override
    public Observable<Wrapper02> exeForObservable() {
        return api(ZpbbApi.class).postInviteBuyDialogClose(mUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
