package com.dortefen.bangjob.ganji.session.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Marks a job seeker of the "interested in me" list as read.
 */
public class InterestMeSetStatusTask extends RetrofitTask<Void> {

    /**
     * Uid of the job seeker whose item is marked read.
     */
    private String touid;

    public InterestMeSetStatusTask(String touid) {
        this.touid = touid;
    }

    @Override
    public Observable<Void> exeForObservable() {
        // Emits null on success; a non-zero result code ends the stream with an ErrorResult
        // instead.
        return api(GanjiZhaocaimaoApi.class)
                .setInterestMeStatus(mUid, touid)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, Void>() {
                    @Override
                    public Void call(Wrapper02 wrapper) {
                        if (wrapper.resultcode != 0) {
                            throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
