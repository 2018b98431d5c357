/*
 * Reports a push-notification click, identified by biz and key, to ZpbbApi.postPushClickReport
 * along with mUid. The request runs on the io scheduler, and the raw Wrapper02 is delivered on the
 * main thread without a result-code check.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostPushClickReport extends RetrofitTask<Wrapper02> {

    private String biz;

    private String key;

    public PostPushClickReport(String biz, String key) {
        this.biz = biz;
        this.key = key;
    }

    @Override
    public Observable<Wrapper02> exeForObservable() {
        return api(ZpbbApi.class).postPushClickReport(mUid, biz, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
