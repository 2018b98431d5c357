/*
 * Requests a SecretPhoneVo through ZpbbApi's getVirtualNumberMes, passing the current uid with the
 * resume id and ruid given at construction. It runs on the IO scheduler and delivers on the main
 * thread, mapping the reply the same way as the resume-only request.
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

public class GetSecretNumberMes extends RetrofitTask<SecretPhoneVo> {
    private String mResumeid;
    /**
     * Passed through unchanged as the third argument of getVirtualNumberMes.
     */
    private String mRuid;

    public GetSecretNumberMes(String resumeid, String ruid) {
        this.mResumeid = resumeid;
        this.mRuid = ruid;
    }

    @Override
    public Observable<SecretPhoneVo> exeForObservable() {
        return api(ZpbbApi.class).getVirtualNumberMes(mUid, mResumeid, mRuid)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, SecretPhoneVo>() {
                    @Override
                    public SecretPhoneVo call(Wrapper02 wrapper02) {
                        // Any non-zero resultcode, for example 1, ends the stream with an
                        // ErrorResult instead of a value.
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
