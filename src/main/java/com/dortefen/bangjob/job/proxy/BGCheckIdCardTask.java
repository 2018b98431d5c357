/*
 * Sends the current uid and an identity string to "survey.checkidcard" and emits, on the main
 * thread, whether the server reports it as valuable.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BGCheckIdCardTask extends AbstractEncrptyRetrofitTask<Boolean> {

    public BGCheckIdCardTask(String identify) {
        super("survey.checkidcard");
        addParams("uid", mUid);
        addParams("identity", identify);

    }

    @Override
    public Observable<Boolean> exeForObservable() {

        return encrptyExeForObservable().map(wrapper -> {
            // A nonzero resultcode is thrown as ErrorResult inside map and reaches subscribers as
            // onError; on success, optBoolean yields false when "isValuable" is absent.
            if (wrapper.resultcode != 0) {
                throw new ErrorResult(wrapper.resultcode,wrapper.resultmsg);
            }
            return ((JSONObject) wrapper.result).optBoolean("isValuable");
        }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
