/*
 * Tells the server, for the current uid, that the invite-voucher purchase dialog was closed. The
 * wrapper is passed through unchecked, so a nonzero code still arrives as a normal result on the
 * main thread.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 更新邀请券弹框关闭时间
 */
public class GanjiRecordInviteBuyDialogClose extends RetrofitTask<Wrapper02> {
    @Override
    public Observable<Wrapper02> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).postInviteBuyDialogClose(mUser.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
