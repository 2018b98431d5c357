/*
 * Requests the MES_GET_FALSE_MSG endpoint for the current uid and parses the reply into a
 * FalseMessageListVo. Subscription is on io and observation on the main thread. Since map comes
 * after observeOn, the parsing step runs on the main thread.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.FalseMessageListVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetFalseMessageTask extends AbstractEncrptyRetrofitTask<FalseMessageListVo> {

    public GetFalseMessageTask() {
        super(JobRetrofitEncrptyInterfaceConfig.MES_GET_FALSE_MSG);
        addParams("uid",mUid);
    }

    @Override
    public Observable<FalseMessageListVo> exeForObservable() {
        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, FalseMessageListVo>() {
                    @Override
                    public FalseMessageListVo call(Wrapper02 nGetFalseMessageWrapper02) {
                        // On code 0 the result's string form is parsed by JsonUtils. Any other
                        // code becomes an ErrorResult thrown inside map, which ends the stream
                        // with onError.
                        if(nGetFalseMessageWrapper02.resultcode == 0) {
                            return JsonUtils.getDataFromJson(nGetFalseMessageWrapper02.result.toString(), FalseMessageListVo.class);
                        } else {
                            throw new ErrorResult(nGetFalseMessageWrapper02.resultcode, nGetFalseMessageWrapper02.resultmsg);
                        }
                    }
                });
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
