/*
 * Calls ZpbbApi.getResumeDownloadInviteCheck with the five values captured at construction,
 * subscribing on the io scheduler, and emits the result JSONObject on the main thread. Unlike the
 * encrypted tasks in this package, it extends RetrofitTask and calls the API interface directly
 * instead of going through encrptyExeForObservable.
 */
package com.dortefen.bangjob.job.proxy;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * description:下载确认拦截状态
 */

public class DownloadConfirmTask extends RetrofitTask<JSONObject> {

    /**
     * These fields are set once in the constructor and passed, in this order, to the API call in
     * exeForObservable.
     */
    private String type;
    private String rid;
    private String from;
    private long uid;
    private int source;

    public DownloadConfirmTask(
            String type,
            String rid,
            String from,
            long uid,
            int source
    ) {
        this.type = type;
        this.rid = rid;
        this.from = from;
        this.uid = uid;
        this.source = source;
    }

    @Override
    public Observable<JSONObject> exeForObservable() {


        return api(ZpbbApi.class)
                .getResumeDownloadInviteCheck(type, rid, from, uid, source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, JSONObject>() {
                    @Override
                    public JSONObject call(Wrapper02 wrapper) {
                        // On code 0 the result is returned as a JSONObject; any other code is
                        // thrown as ErrorResult and reaches subscribers as onError.
                        if (wrapper.resultcode == 0) {
                            return (JSONObject) wrapper.result;
                        } else {
                            throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
                        }
                    }
                });
    }

}
