/*
 * Fetches the COMPANY_GET_USER record for the current uid and parses it into JobPersonInfoVo,
 * delivered on the main thread. Mapping runs before observeOn, so parsing happens on the thread
 * the request emits on.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.JobPersonInfoVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GetPersonInfoTask extends AbstractEncrptyRetrofitTask<JobPersonInfoVo> {

    public GetPersonInfoTask() {
        super(JobRetrofitEncrptyInterfaceConfig.COMPANY_GET_USER);
        addParams("uid",mUid);

    }

    @Override
    public Observable<JobPersonInfoVo> exeForObservable() {

        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, JobPersonInfoVo>() {
                    @Override
                    public JobPersonInfoVo call(Wrapper02 wrapper) {
                        if (wrapper.resultcode == 0) {
                            // A successful reply without a result emits null as the item instead
                            // of failing, so subscribers must null-check it. Nonzero codes throw
                            // ErrorResult and arrive as onError.
                            if (wrapper.result == null) {
                                return null;
                            } else {
                                return JsonUtils.getDataFromJson(wrapper.result.toString(), JobPersonInfoVo.class);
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
