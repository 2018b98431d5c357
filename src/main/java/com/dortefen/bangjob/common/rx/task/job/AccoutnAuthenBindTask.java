/*
 * Calls ZpbbApi.accountAuthenBind for one user id and parses the reply into an AuthenBindRespVo.
 * The network call is subscribed on the IO scheduler, and the reply is checked and parsed on that
 * thread. The value or error is delivered on the Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.AuthenBindRespVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AccoutnAuthenBindTask extends RetrofitTask<AuthenBindRespVo> {
    private long mUserID;


    public AccoutnAuthenBindTask(long mUserID) {
        this.mUserID = mUserID;
    }



    @Override
    public Observable<AuthenBindRespVo> exeForObservable() {
        Observable<AuthenBindRespVo> observable = api(ZpbbApi.class).accountAuthenBind(mUserID)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, AuthenBindRespVo>() {
                    @Override
                    public AuthenBindRespVo call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode != 0) {
                            // Because this is thrown inside map, RxJava sends the ErrorResult to
                            // onError with the server's code and message, so no value is emitted.
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        // The result payload is turned back into text and handed to JsonUtils for
                        // parsing, so a success reply must carry a non-null result.
                        return JsonUtils.getDataFromJson(wrapper02.result.toString(),AuthenBindRespVo.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
}
