/*
 * Sends an encrypted request with the user id and a source value to the invite free count
 * interface. It maps a successful reply to a FreeInviteVo, which is delivered on the Android main
 * thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.FreeInviteVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GetIsFreeInviteTask extends AbstractEncrptyRetrofitTask<FreeInviteVo> {

    public GetIsFreeInviteTask(int source) {
        super(JobRetrofitEncrptyInterfaceConfig.INVI_GET_INVITE_FREE_COUNT);
        addParams("uid", mUid);
        addParams("source", source);
    }

    @Override
    public Observable<FreeInviteVo> exeForObservable() {
        return encrptyExeForObservable().map(new Func1<Wrapper02, FreeInviteVo>() {
            @Override
            public FreeInviteVo call(Wrapper02 wrapper02) {
                // A nonzero resultcode ends the stream with ErrorResult carrying the server code
                // and message, so the JSON conversion below runs only on success.
                if (wrapper02.resultcode != 0)
                {
                    throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                }
                // The result is turned back into JSON text with toString, then deserialized by
                // JsonUtils into a FreeInviteVo.
                return JsonUtils.getDataFromJson(wrapper02.result.toString(), FreeInviteVo.class);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
