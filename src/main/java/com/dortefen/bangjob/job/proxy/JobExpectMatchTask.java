/*
 * Updates the match time between an expectation and a job. It calls setJobMatchTime on an IO
 * thread, turns a non-zero resultcode into an ErrorResult, and delivers the wrapper unchanged on
 * the main thread.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 更新匹配职位时间
 *
 */
public class JobExpectMatchTask extends RetrofitTask<Wrapper02> {

    /**
     * Public fields that are read only when exeForObservable builds the call, so values changed
     * before then are the ones sent.
     */
    public int expectId;
    public String jobId;

    public JobExpectMatchTask(int expectId, String jobId) {
        this.expectId = expectId;
        this.jobId = jobId;
    }

    private Func1<Wrapper02, Wrapper02> mFunc1 = new Func1<Wrapper02, Wrapper02>() {
        @Override
        public Wrapper02 call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            return wrapper02;
        }
    };

    @Override
    public Observable<Wrapper02> exeForObservable() {
        // subscribeOn moves the request off the main thread. map runs before observeOn, so the
        // resultcode check happens on the IO thread and only its output reaches the main thread.
        return api(ZpbbApi.class).setJobMatchTime(expectId, jobId)
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

}
