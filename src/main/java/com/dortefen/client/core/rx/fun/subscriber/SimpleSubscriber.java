package com.dortefen.client.core.rx.fun.subscriber;

import com.dortefen.client.core.logger.core.Logger;

import rx.Subscriber;

/**
 * A subscriber whose callbacks do nothing unless overridden; an error is logged.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("SimpleSubscriber", "onError", e);
    }

    @Override
    public void onNext(T t) {
    }
}
