/*
 * Asks the server for the current user's bind-check state and parses it into a ShowBindCheckVo.
 * Code 0 parses the JSON result; any other code fails the stream with the server's code and
 * message. The request and the parsing run on the IO scheduler, and the value is delivered on the
 * Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.ShowBindCheckVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShowBindEnterPriseCheckTask extends RetrofitTask<ShowBindCheckVo> {
    @Override
    public Observable<ShowBindCheckVo> exeForObservable() {
        // The task takes no constructor arguments, and mUid is read when exeForObservable is
        // called.
        return api(ZpbbApi.class).showBindCheck(mUid)
                .map(new Func1<Wrapper02, ShowBindCheckVo>() {
                    @Override
                    public ShowBindCheckVo call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode == 0) {
                            // The result is cast to JSONObject before parsing, so a different type
                            // fails with ClassCastException.
                            return ShowBindCheckVo.parse((JSONObject) wrapper02.result);
                        } else {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
