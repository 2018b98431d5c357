/*
 * A default RxJava observer that ignores values and completion and logs errors through ZpLog. When
 * given an IAutoDispose, it hands it each subscription's Disposable so the owner can cancel it.
 */
package com.dortefen.zp.tracecontrol.base;

import com.dortefen.zp.tracecontrol.ZpLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaseObserver<T> implements Observer<T> {

    private IAutoDispose autoDispose = null;

    public BaseObserver() {
        super();
    }

    public BaseObserver(IAutoDispose autoDisposer) {
        autoDispose = autoDisposer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The no-argument constructor leaves this null, so such subscriptions are registered
        // nowhere.
        if (null != autoDispose) {
            autoDispose.addDisposable(d);
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        ZpLog.e(e.toString(), "BaseObserver");
    }

    @Override
    public void onComplete() {
    }
}
