/*
 * Asks ZpbbApi.authenGetVerityCode to issue a verification code for the given uid, sscode and
 * encrypted phone, and emits the reply's result as a string. The call is made on the IO scheduler,
 * and its outcome is delivered on the Android main thread.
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

public class AuthenBindGetVerifyCodeTask extends RetrofitTask<String> {
    private String gjUid;
    private String sscode;
    /**
     * This value is sent exactly as received; the task does no encryption of its own.
     */
    private String encryptPhone;


    public AuthenBindGetVerifyCodeTask(String gjUid,
                                       String sscode,
                                       String encryptPhone) {
        this.gjUid = gjUid;
        this.sscode = sscode;
        this.encryptPhone = encryptPhone;
    }

    @Override
    public Observable<String> exeForObservable() {
        Observable<String> observable = api(ZpbbApi.class).authenGetVerityCode(gjUid, sscode, encryptPhone)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, String>() {
                    @Override
                    public String call(Wrapper02 wrapper02) {
                        // A nonzero resultcode is thrown as ErrorResult, which RxJava delivers to
                        // onError instead of a value; on success result must be non-null for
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
