/*
 * Turns an IMAlert.Builder into an Observable<Boolean> source. Each subscription attaches positive
 * and negative button listeners, then creates and shows a fresh alert. It emits true for the
 * positive button or false for the negative one, then completes. Unsubscribing dismisses the alert
 * through the registered MainThreadSubscription.
 */
package com.dortefen.client.framework.view.dialog;

import android.view.View;

import com.jakewharton.rxbinding.internal.MainThreadSubscription;
import com.dortefen.bangbang.uicomponents.IMAlert;

import rx.Observable;
import rx.Subscriber;

public class IMAlertOnSubscribe implements Observable.OnSubscribe<Boolean> {
    private boolean cancelable;
    private IMAlert.Builder builder;
    private String posText;
    private String negText;


    public IMAlertOnSubscribe(final IMAlert.Builder builder, String posText, String negText) {
        this.builder = builder;
        this.posText = posText;
        this.negText = negText;
        // The three-argument form leaves the alert cancelable.
        this.cancelable = true;
    }

    public IMAlertOnSubscribe(final IMAlert.Builder builder, String posText, String negText, boolean cancelable) {
        this.builder = builder;
        this.posText = posText;
        this.negText = negText;
        this.cancelable = cancelable;
    }

    @Override
    public void call(final Subscriber<? super Boolean> subscriber) {
        final IMAlert.IOnClickListener posListener = new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                // Skipped once unsubscribed, so a late click emits nothing; each button emits
                // exactly one value followed by completion.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        };
        final IMAlert.IOnClickListener negListener = new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(false);
                    subscriber.onCompleted();

                }
            }
        };
        // The listeners are set on the shared builder before create is called. A second
        // subscription on the same builder replaces them.
        builder.setPositiveButton(posText, posListener);
        builder.setNegativeButton(negText, negListener);
        final IMAlert alert = builder.create();
        alert.setCancelable(cancelable);
        alert.show();
        // On unsubscribe, on the main thread, the alert is dismissed and the builder's button
        // listeners are cleared so it no longer holds the subscriber.
        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                alert.dismiss();
                builder.setPositiveButton(posText, null);
                builder.setNegativeButton(negText, null);
            }
        });
    }

}
