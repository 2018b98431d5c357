/*
 * Reports a resume view through ZpbbApi.markResumeView. It sends the current user's uid, ruserid,
 * addtime and three integer ids, then discards the response and emits null on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MarkResumeViewTask extends RetrofitTask<Void> {

    /**
     * The Integer.MIN_VALUE initializers on these three ids are always overwritten by the only
     * constructor.
     */
    private int salaryId = java.lang.Integer.MIN_VALUE;

    private int targetLoalid = java.lang.Integer.MIN_VALUE;

    private int targetCateid = java.lang.Integer.MIN_VALUE;

    private long addtime;

    private String ruserid;

    public MarkResumeViewTask(int salaryId, int targetLoalid, int targetCateid, long addtime, String ruserid) {
        this.salaryId = salaryId;
        this.targetLoalid = targetLoalid;
        this.targetCateid = targetCateid;
        this.addtime = addtime;
        this.ruserid = ruserid;
    }

    @Override
    public Observable<Void> exeForObservable() {
        return api(ZpbbApi.class)
                .markResumeView(mUser.getUid(), ruserid, addtime, targetCateid, targetLoalid, salaryId)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, Void>() {
                    @Override
                    public Void call(Wrapper02 wapper) {
                        // The wrapper is ignored whatever its result code, so only transport or
                        // stream errors reach the subscriber.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
