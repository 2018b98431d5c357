/*
 * Encrypted request task that sends its parameters to domain plus path through the base class's
 * encrypted call and hands results to the Android main thread.
 */
package com.dortefen.bangjob.du.extensible;

import com.dortefen.client.framework.protoconfig.constant.config.DomainConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 基础加密RetrofitTask
 */
class EncrptyRetrofitTask extends AbstractEncrptyRetrofitTask<Wrapper02> {

    public EncrptyRetrofitTask(String domain,String path,Map<String, Object> params){
        super(domain,path);
        setParams(params);
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return encrptyExeForObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // The base URL id is looked up from the domain that was passed to the constructor.
        return DomainConfig.getRetrofitBaseUrl(domain);
    }
}
