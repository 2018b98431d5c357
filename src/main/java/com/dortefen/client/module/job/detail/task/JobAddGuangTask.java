/*
 * Sends the unencrypted getJobAddGuangClick call for the current user and a job id, on the io
 * scheduler. The shared mFunc1 passes the raw envelope through when its code is 0 and throws
 * ErrorResult otherwise. The result is observed on the Android main thread.
 */
package com.dortefen.client.module.job.detail.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobAddGuangTask extends RetrofitTask<Wrapper02> {
    public String JobId;

    private Func1<Wrapper02, Wrapper02> mFunc1 = new Func1<Wrapper02, Wrapper02>() {
        @Override
        public Wrapper02 call(Wrapper02 wrapper02) {
            // Callers receive the whole envelope, so they must read any fields beyond the code
            // themselves.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            return wrapper02;
        }
    };

    public JobAddGuangTask(String jobId) {
        this.JobId = jobId;
    }


    @Override
    public Observable<Wrapper02> exeForObservable() {
        return api(ZpbbApi.class).getJobAddGuangClick(User.getInstance().getUid(), JobId)
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
