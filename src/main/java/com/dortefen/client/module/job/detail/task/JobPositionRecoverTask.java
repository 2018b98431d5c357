/*
 * Recovers a position by info id through the job.positionrecover encrypted interface. It extends
 * BaseEncryptTask but adds its uid and infoid parameters in the constructor. The request runs on
 * the io scheduler. The envelope passes through when its code is 0; otherwise ErrorResult is
 * thrown.
 */
package com.dortefen.client.module.job.detail.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobPositionRecoverTask extends BaseEncryptTask<Wrapper02> {
    public JobPositionRecoverTask(String infoId) {
        super("job.positionrecover");
        addParams("uid", mUid);
        addParams("infoid", infoId);
    }

    /**
     * Left empty because the constructor has already added both parameters.
     */
    @Override
    protected void processParams() {

    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 2;
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, Wrapper02>() {
                    @Override
                    public Wrapper02 call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        return wrapper02;
                    }
                });
    }
}
