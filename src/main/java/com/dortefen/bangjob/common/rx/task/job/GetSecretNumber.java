/*
 * Requests a SecretPhoneVo for one resume through ZpbbApi, passing the current uid and the resume
 * id given at construction. The call runs on the IO scheduler. A non-zero resultcode becomes an
 * ErrorResult carrying the server's code and message; otherwise the result JSON is wrapped in a
 * SecretPhoneVo and delivered on the Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.SecretPhoneVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetSecretNumber extends RetrofitTask<SecretPhoneVo> {
    private String mResumeid;

    public GetSecretNumber(String resumeid) {
        this.mResumeid = resumeid;
    }

    @Override
    public Observable<SecretPhoneVo> exeForObservable() {
        return api(ZpbbApi.class).getSecretPhoneInfo(mUid, mResumeid)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, SecretPhoneVo>() {
                    @Override
                    public SecretPhoneVo call(Wrapper02 wrapper02) {
                        // Throwing inside map turns a failed reply into an onError signal, so
                        // subscribers never receive a SecretPhoneVo for a non-zero code.
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        JSONObject result = (JSONObject) wrapper02.result;
                        return new SecretPhoneVo(result);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
