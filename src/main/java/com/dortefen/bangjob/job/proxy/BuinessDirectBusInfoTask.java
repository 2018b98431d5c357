/*
 * Fetches the BUSINESS_DIRECT_BUS_STATE endpoint for the current uid and stores the raw result
 * through JobSharedPrefencesUtil instead of returning it. On success subscribers get a single null
 * item and read the stored data afterward. The save happens in map before observeOn, so it runs on
 * whatever thread the request emits on.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.utils.JobSharedPrefencesUtil;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class BuinessDirectBusInfoTask extends AbstractEncrptyRetrofitTask<Void> {

    public BuinessDirectBusInfoTask() {
        super(JobRetrofitEncrptyInterfaceConfig.BUSINESS_DIRECT_BUS_STATE);
        addParams("uid",mUid);
    }

    @Override
    public Observable<Void> exeForObservable() {

        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, Void>() {
                    @Override
                    public Void call(Wrapper02 wrapper) {
                        if(wrapper.resultcode == 0) {
                            // The whole result is saved in its string form.
                            JobSharedPrefencesUtil.getInstance().setZrfbResultData(wrapper.result.toString());

                        } else {
                            throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
                        }
                        // A Void observable can only emit null; here the item only signals that
                        // the save finished.
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 2;
    }

}
