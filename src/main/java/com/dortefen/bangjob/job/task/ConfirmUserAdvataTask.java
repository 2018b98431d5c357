/*
 * Calls user.iconselectconfirm and returns the server's message text on success. The boolean
 * source is sent as 1 for true and 2 for false. A non-zero result code becomes an ErrorResult, and
 * the map runs on the main thread because it comes after observeOn.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ConfirmUserAdvataTask extends BaseEncryptTask<String> {

    public ConfirmUserAdvataTask(boolean source) {
        super("user.iconselectconfirm");
        addParams("source",source?1:2);
        addParams("uid",mUid);
    }

    @Override
    protected void processParams() {
        addParams("uid",mUid);
    }

    @Override
    public Observable<String> exeForObservable() {
        return encrptyExeForObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, String>() {
                    @Override
                    public String call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode,wrapper02.resultmsg);
                        }
                        // On success the message string itself is the emitted value, not the
                        // result payload.
                        return wrapper02.resultmsg;
                    }
                });
    }



    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
