/*
 * Fetches hot job keywords for the current uid over the encrypted request path, parses them into a
 * JobHotResumeVo, and delivers the value on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobHotResumeVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GetHotListTask extends AbstractEncrptyRetrofitTask<JobHotResumeVo> {

    public GetHotListTask() {
        super(JobRetrofitEncrptyInterfaceConfig.RESUME_GET_HOTJOB_KEY_WORD);
        addParams("uid", mUid);
    }

    @Override
    public Observable exeForObservable() {
        return encrptyExeForObservable().map(new Func1<Wrapper02, JobHotResumeVo>() {
            @Override
            public JobHotResumeVo call(Wrapper02 wrapper02) {
                // A nonzero resultcode becomes ErrorResult with the server's code and message.
                if (wrapper02.resultcode != 0) {
                    throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                }
                // There is no try/catch here, so a failed cast or parse exception reaches
                // subscribers as thrown.
                return JobHotResumeVo.parse((JSONObject) wrapper02.result);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // Index of the base URL this task's encrypted request uses.
        return 6;
    }

}
