/*
 * Calls resetUnReadCount for the current user and the job id of the given list item, and emits the
 * raw Wrapper02 on the main thread. The result code is never checked, so a server-side failure
 * reaches subscribers as a normal value and only transport errors end the stream.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.UserComponent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobResumeListTask extends RetrofitTask<Wrapper02> {

    /**
     * Only its job id is read, when the request is built.
     */
    private JobJobManagerListVo vo;

    public JobResumeListTask(JobJobManagerListVo vo) {
        this.vo = vo;
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        // The uid is looked up through the Docker UserComponent each time the task runs, and vo
        // must be non-null here or building the call throws.
        return api(ZpbbApi.class).resetUnReadCount(Docker.getComponent(UserComponent.class).getUser().getUid(), vo.getJobId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, Wrapper02>() {
                    @Override
                    public Wrapper02 call(Wrapper02 wrapper02) {
                        return wrapper02;
                    }
                });
    }
}
