/*
 * Sends an auto-push setting for the current user and parses the reply into a JobTaskAutoVo. The
 * request and the parsing run on the IO scheduler, and the value arrives on the Android main
 * thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobTaskAutoVo;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetTaskAutoTask extends RetrofitTask<JobTaskAutoVo> {

    /**
     * The field defaults to -1, but the only constructor always overwrites it with the caller's
     * value.
     */
    private int isAutoPush = -1;

    public SetTaskAutoTask(int isAutoPush) {
        this.isAutoPush = isAutoPush;
    }

    @Override
    public Observable<JobTaskAutoVo> exeForObservable() {
        return api(ZpbbApi.class).setTaskAutoPush(mUid, isAutoPush)
                .subscribeOn(Schedulers.io())
                .map(taskParser)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only transform is overridden. It receives the result value as a plain Object, not the whole
     * Wrapper02.
     */
    private MapFunc2<Wrapper02, JobTaskAutoVo> taskParser = new MapFunc2<Wrapper02, JobTaskAutoVo>() {
        @Override
        public JobTaskAutoVo transform(Object result) {
            // toString re-serializes the result before JsonUtils maps it onto JobTaskAutoVo, so a
            // null result would throw NullPointerException here.
            return JsonUtils.getDataFromJson(result.toString(), JobTaskAutoVo.class);
        }
    };

}
