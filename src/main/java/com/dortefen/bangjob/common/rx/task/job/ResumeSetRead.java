/*
 * Tells the server that a resume has been read. When the task runs, it sends the logged-in user's
 * uid, the resume id and a source value to the ZpbbApi read-marking call on the IO scheduler, then
 * flat-maps the String reply into the Void stream that RetrofitTask expects.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 告知服务器，简历已读
 */
public class ResumeSetRead extends RetrofitTask<Void> {
    /**
     * The resume id and the source are both set only in the constructor and sent unchanged with
     * each execution.
     */
    private long resumeId;
    private int source;

    public ResumeSetRead(long resumeId, int source) {
        this.resumeId = resumeId;
        this.source = source;
    }

    @Override
    public Observable<Void> exeForObservable() {
        final ZpbbApi api = api(ZpbbApi.class);
        // The uid is read from the User singleton when the task executes, not when it is built.
        return api.setResumeReadForObservable(User.getInstance().getUid(), resumeId, source).subscribeOn(Schedulers.io()).flatMap(new Func1<String, Observable<Void>>() {
            @Override
            public Observable<Void> call(String s) {
                return null;
            }
        });
    }
}
