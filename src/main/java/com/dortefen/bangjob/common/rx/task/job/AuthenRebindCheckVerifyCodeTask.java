/*
 * Checks a verification code by calling ZpbbApi.authenGJAccountBindPhone, the same endpoint
 * AuthenBindCheckVerifyCodeTask uses when isRebind() is false. It emits the reply's result as a
 * string. Unlike that task, it takes its four values as separate strings and sends no tag. The
 * request is subscribed on the IO scheduler and observed on the Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AuthenRebindCheckVerifyCodeTask extends RetrofitTask<String> {
    private String mGjUid;
    private String mSscode;
    private String mEncryptPhone;
    private String mVerifyCode;

    public AuthenRebindCheckVerifyCodeTask(String gjUid,
                                           String sscode,
                                           String encryptPhone,
                                           String verifyCode) {
        mGjUid = gjUid;
        mSscode = sscode;
        mEncryptPhone = encryptPhone;
        mVerifyCode = verifyCode;
    }

    @Override
    public Observable<String> exeForObservable() {
        Observable<String> observable = api(ZpbbApi.class).authenGJAccountBindPhone(mGjUid,
                mSscode, mEncryptPhone, mVerifyCode)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, String>() {
                    @Override
                    public String call(Wrapper02 wrapper02) {
                        // Any nonzero resultcode ends the stream with an ErrorResult carrying the
                        // server's code and message. On success, result must be non-null for
                        // toString.
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        return wrapper02.result.toString();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
}
