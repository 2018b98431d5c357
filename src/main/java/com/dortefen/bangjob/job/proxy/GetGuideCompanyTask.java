/*
 * Requests COMPANY_GET_CLAIM_INFO for the current uid and parses the result into a
 * JobGuideCompanyVo delivered on the main thread. No subscribeOn is applied in this method, and
 * map runs before observeOn, so parsing happens on the thread the request emits on.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.JobGuideCompanyVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GetGuideCompanyTask extends AbstractEncrptyRetrofitTask<JobGuideCompanyVo> {

    public GetGuideCompanyTask() {
        super(JobRetrofitEncrptyInterfaceConfig.COMPANY_GET_CLAIM_INFO);
        addParams("uid",mUid);
    }

    @Override
    public Observable<JobGuideCompanyVo> exeForObservable() {

        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, JobGuideCompanyVo>() {
                    @Override
                    public JobGuideCompanyVo call(Wrapper02 wrapper) {
                        if(wrapper.resultcode == 0) {
                            // A success with no result returns null from map. RxJava 1 emits this
                            // as a null item rather than an error, so onNext has to handle null.
                            if(wrapper.result == null){
                                return null;
                            }else{
                                return JsonUtils.getDataFromJson(wrapper.result.toString(), JobGuideCompanyVo.class);
                            }
                        } else {
                            throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

}
