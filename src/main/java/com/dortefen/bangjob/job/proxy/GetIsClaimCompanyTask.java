/*
 * Queries COMPANY_IS_CLAIM for the current uid and emits the raw Wrapper02 itself, leaving the
 * reading of its result to the caller. The check runs in map before observeOn, and the item is
 * delivered on the main thread.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GetIsClaimCompanyTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

    public GetIsClaimCompanyTask() {
        super(JobRetrofitEncrptyInterfaceConfig.COMPANY_IS_CLAIM);
        addParams("uid",mUid);
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {

        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, Wrapper02>() {
                    @Override
                    public Wrapper02 call(Wrapper02 wrapper02) {
                        // This check is stricter than the other tasks': a null result also counts
                        // as failure. So code 0 with no result still throws ErrorResult, carrying
                        // code 0 and the server message.
                        if(wrapper02.resultcode == 0 && wrapper02.result != null){
                            return wrapper02;
                        }else{
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

}
