/*
 * Asks the server, through GanjiZhaocaimaoApi, whether a uid and sscode pair checks out, and emits
 * the answer as one Boolean. The request subscribes on the io scheduler and the reply is mapped by
 * parseWrapper02. No observeOn is applied, so the subscriber decides where to receive the result.
 */
package com.dortefen.client.framework.user.login.ganji.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.CommErrorResult;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.login.ganji.vo.SSCodeVO;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiCheckSSCodeTask extends RetrofitTask<Boolean> {
    private SSCodeVO mSSCodeVO;

    public GanjiCheckSSCodeTask(SSCodeVO mSSCodeVO) {
        // Its uid and sscode are read when exeForObservable runs, not here, so the object must be
        // filled in by then.
        this.mSSCodeVO = mSSCodeVO;
    }

    @Override
    public Observable<Boolean> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class)
                .gjCheckSSCode(mSSCodeVO.uid, mSSCodeVO.sscode)
                .subscribeOn(Schedulers.io())
                .map(parseWrapper02);
    }

    private Func1<Wrapper02, Boolean> parseWrapper02 = new Func1<Wrapper02, Boolean>() {
        @Override
        public Boolean call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode == 0) {
                try {
                    final JSONObject resultJson = (JSONObject) wrapper02.result;
                    // optInt gives 0 when check is absent, so only an explicit 1 yields true. A
                    // null or non-object result fails the cast or the call and becomes
                    // CommErrorResult.INSTANCE.
                    return resultJson.optInt("check") == 1;
                } catch (Exception e) {
                    throw CommErrorResult.INSTANCE;
                }
            } else {
                // Any nonzero resultcode becomes an ErrorResult carrying the server code and
                // message, delivered to the subscriber as an error.
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
        }
    };
}
