/*
 * Builds an Rx request that sends the job id and shelve flag to the put-off-shelves endpoint. It
 * runs the request on the IO scheduler, turns the response into its result message, and delivers
 * that message on the Android main thread.
 */
package com.dortefen.bangjob.job.jobaction.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 职位操作-上下架
 */

public class JobPutOffShelveTask extends RetrofitTask<String> {

    private long mJobID;
    private int mOffshelves;

    public JobPutOffShelveTask(long jobId, int offshelves) {
        this.mJobID = jobId;
        this.mOffshelves = offshelves;
    }


    @Override
    public Observable<String> exeForObservable() {
        return api(ZpbbApi.class)
                .putJobOffShelvesByObserver(mUid,mJobID,mOffshelves)
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A nonzero resultcode is thrown as ErrorResult, which Rx reports through onError with the
     * server's code and message; only code 0 yields resultmsg as the success value.
     */
    private Func1<Wrapper02,String > mFunc1  = wap ->{

        if (wap.resultcode != 0) {
            throw new ErrorResult(wap.resultcode, wap.resultmsg);
        }else {
            return wap.resultmsg;
        }
    };



}
