/*
 * Uses a quick-shelf credit on a job through fastshelf.use, with parameters fixed in the
 * constructor, and returns the Wrapper02 only when resultcode is 0.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JobQuickShelvesUpTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

    public JobQuickShelvesUpTask(String jobId, int from) {
        super("fastshelf.use");
        addParams("uid", mUid);
        addParams("jobid", jobId);
        addParams("from", from);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 2;
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return encrptyExeForObservable().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map(wrapper02 -> {

                    if (wrapper02 == null || wrapper02.resultcode != 0)
                        throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                    return wrapper02;
                });
    }
}
