/*
 * Checks whether an IM call is available for rid. The check emits one null and completes when the
 * server returns a positive count, and ends with ErrorResult otherwise. The request runs on io and
 * the checks run on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.im;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetIMCallAva extends RetrofitTask<Void> {

    private String rid;

    public GetIMCallAva(String rid) {
        this.rid = rid;
    }

    @Override
    public Observable<Void> exeForObservable() {
        return getExeObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Wrapper02, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode != 0) {
                            // Every non-zero resultcode is reported with code -1; the server's own
                            // code is dropped.
                            throw new ErrorResult(-1, wrapper02.resultmsg);
                        }

                        Object result = wrapper02.result;

                        if (result == null) {
                            throw new ErrorResult(-1, wrapper02.resultmsg);
                        }

                        // The result must be an Integer; any other type throws ClassCastException,
                        // which reaches the subscriber as an error.
                        int callavailable = (int) result;

                        if (callavailable <= 0) {
                            // The count itself becomes the error code. For example, 0 gives
                            // ErrorResult(0, resultmsg) and -2 gives ErrorResult(-2, resultmsg).
                            throw new ErrorResult(callavailable, wrapper02.resultmsg);
                        }

                        // Emitting null gives the subscriber one onNext followed by onCompleted.
                        return Observable.just(null);
                    }
                });
    }

    /**
     * Nothing is sent until the returned Observable is subscribed.
     */
    private Observable<Wrapper02> getExeObservable() {
        return api(GanjiZhaocaimaoApi.class)
                .getIMCallAva(mUid, rid);
    }
}
