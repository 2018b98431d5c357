/*
 * Fetches "survey.jumpurl" for the current uid and emits its isNative and url strings as a Pair,
 * delivered on the Android main thread.
 */
package com.dortefen.bangjob.job.proxy;

import android.util.Pair;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BGTipEntranceInfoTask extends AbstractEncrptyRetrofitTask<Pair<String, String>> {

    public BGTipEntranceInfoTask() {
        super("survey.jumpurl");
        addParams("uid",mUid);
    }

    @Override
    public Observable<Pair<String, String>> exeForObservable() {
        return encrptyExeForObservable()
                .map(wrapper -> {
                   // A nonzero resultcode is thrown as ErrorResult and reaches subscribers as
                   // onError.
                   if (wrapper.resultcode != 0){
                       throw new ErrorResult(wrapper.resultcode,wrapper.resultmsg);
                   }
                   JSONObject data = (JSONObject) wrapper.result;
                   // optString gives an empty string for a missing key, so neither member of the
                   // Pair is null.
                   String isNative = data.optString("isNative");
                   String url = data.optString("url");
                   return new Pair<>(isNative,url);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
