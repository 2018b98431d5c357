/*
 * Fetches refresh data for one job id through the getJobIsRefresh call of ZpbbApi. The request
 * runs on the io scheduler and results arrive on the Android main thread. A reply whose resultcode
 * is not zero is thrown as an ErrorResult inside the map step, so subscribers get it in onError
 * rather than onNext.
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
 * 获取刷新数据
 */

public class JobIsRefreshTask extends RetrofitTask<Wrapper02> {

    public String JobId;

    public JobIsRefreshTask(String jobId) {
        JobId = jobId;
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        ZpbbApi zpbbApi = api(ZpbbApi.class);
        return zpbbApi.getJobIsRefresh(JobId).subscribeOn(Schedulers.io()).map(mFunc1).observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, Wrapper02> mFunc1 = new Func1<Wrapper02, Wrapper02>() {
        @Override
        public Wrapper02 call(Wrapper02 wrapper02) {
            // Zero is the only success code accepted here.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            return wrapper02;
        }
    };
}
