package com.dortefen.zpb.settle.in.util.rxlife;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Ties a subscription to the life of a view or a screen: it ends when the view is detached from
 * its window or when the screen is destroyed, so no result reaches a page that is gone. The
 * asOnMain forms also hand the results to the main thread.
 */
public final class RxLife {

    private RxLife() {
    }

    public static <T> ObservableConverter<T, Observable<T>> as(View view) {
        // takeUntil ends the subscription on the first detach signal.
        return upstream -> upstream.takeUntil(detached(view));
    }

    public static <T> ObservableConverter<T, Observable<T>> asOnMain(View view) {
        // takeUntil sits after observeOn, so results already queued for the main thread are
        // dropped once the view detaches.
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread()).takeUntil(detached(view));
    }

    public static <T> ObservableConverter<T, Observable<T>> as(LifecycleOwner owner) {
        return upstream -> upstream.takeUntil(destroyed(owner));
    }

    public static <T> ObservableConverter<T, Observable<T>> asOnMain(LifecycleOwner owner) {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread()).takeUntil(destroyed(owner));
    }

    /**
     * Emits on every detach and never completes on its own; takeUntil only needs the first item.
     */
    private static Observable<Object> detached(View view) {
        return Observable.create(emitter -> {
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    emitter.onNext(v);
                }
            };
            view.addOnAttachStateChangeListener(listener);
            // Disposing removes the listener, so the view no longer holds the emitter once the
            // subscription ends.
            emitter.setCancellable(() -> view.removeOnAttachStateChangeListener(listener));
        });
    }

    private static Observable<Object> destroyed(LifecycleOwner owner) {
        return Observable.create(emitter -> {
            Lifecycle lifecycle = owner.getLifecycle();
            // An owner that is already destroyed sends no further ON_DESTROY, so the end signal
            // goes out at once.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(owner);
                return;
            }
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(owner);
                }
            };
            lifecycle.addObserver(observer);
            // Disposal can happen on any thread, so the observer is removed on the main thread, as
            // LifecycleRegistry requires. subscribeOn below does the same for addObserver.
            emitter.setCancellable(() -> AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(observer)));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
