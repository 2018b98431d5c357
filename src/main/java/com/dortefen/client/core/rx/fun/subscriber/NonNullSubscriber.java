package com.dortefen.client.core.rx.fun.subscriber;

/**
 * Hands on only the values that are not null.
 */
public abstract class NonNullSubscriber<T> extends SimpleSubscriber<T> {

    @Override
    public void onNext(T t) {
        if (t != null) {
            nonNullNext(t);
        }
    }

    public abstract void nonNullNext(T t);
}
