/*
 * Fetches message-guide info for the current user through the encrypted task base and turns it
 * into a JobGuideMessageVo. A non-zero resultcode becomes an ErrorResult, and a null result yields
 * a null emission. Otherwise the result is parsed into the vo and delivered on the main thread.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.JobGuideMessageVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Task 获取消息引导信息
 *
 */
public class JobGetMessageGuideTask extends AbstractEncrptyRetrofitTask<JobGuideMessageVo> {

    public JobGetMessageGuideTask() {
        super(JobRetrofitEncrptyInterfaceConfig.MES_GET_MESSAGEGUIDE);
        // uid comes from the base class's mUid at construction time.
        addParams("uid", mUid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    @Override
    public Observable<JobGuideMessageVo> exeForObservable() {
        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, JobGuideMessageVo>() {
                    @Override
                    public JobGuideMessageVo call(Wrapper02 wrapper02) {
                        // Throwing inside map turns a server failure into an onError carrying the
                        // server code and message.
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        if (wrapper02.result == null) {
                            return null;
                        }
                        // The result object is turned back into JSON text with toString and then
                        // parsed into the vo by JsonUtils.
                        return JsonUtils.getDataFromJson(wrapper02.result.toString(), JobGuideMessageVo.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

}
