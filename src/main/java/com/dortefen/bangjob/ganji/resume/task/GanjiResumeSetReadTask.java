/*
 * Marks one resume as read on the server by sending the current user's uid, the resume id and the
 * info id, with the request subscribed on the IO scheduler.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 标记简历已读
 */

public class GanjiResumeSetReadTask extends RetrofitTask<Void>{

    /**
     * The empty string and 0 are only defaults; the constructor replaces both with whatever it
     * receives, including null.
     */
    private String resumeId = "";
    private long infoId = 0;

    public GanjiResumeSetReadTask(String resumeId, long infoId) {
        this.resumeId = resumeId;
        this.infoId = infoId;
    }

    @Override
    public Observable<Void> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).setResumeReadForObservable(mUser.getUid(), resumeId, infoId)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(String s) {
                        return null;
                    }
                });
    }
}
