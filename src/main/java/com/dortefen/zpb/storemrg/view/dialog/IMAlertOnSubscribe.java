/*
 * Turns one IMAlert dialog into an RxJava Observable of Boolean. Subscribing installs button
 * listeners on the shared builder, then builds and shows a new dialog. The positive button emits
 * true and the negative button emits false, each followed by completion. Unsubscribing dismisses
 * the dialog and removes the listeners. Button clicks are the only source of values here.
 */
package com.dortefen.zpb.storemrg.view.dialog;

import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.jakewharton.rxbinding.internal.MainThreadSubscription;

import rx.Observable;
import rx.Subscriber;

public class IMAlertOnSubscribe implements Observable.OnSubscribe<Boolean> {

    private IMAlert.Builder builder;
    private String posText;
    private String negText;
    /**
     * Applied to every dialog this subscriber creates. The three-argument constructor sets it to
     * true.
     */
    private boolean cancelable;

    public IMAlertOnSubscribe(IMAlert.Builder builder, String posText, String negText) {
        this.builder = builder;
        this.posText = posText;
        this.negText = negText;
        cancelable = true;
    }

    public IMAlertOnSubscribe(IMAlert.Builder builder, String posText, String negText, boolean cancelable) {
        this.builder = builder;
        this.posText = posText;
        this.negText = negText;
        this.cancelable = cancelable;
    }

    @Override
    public void call(final Subscriber<? super Boolean> subscriber) {
        IMAlert.IOnClickListener posListener = new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                // The check drops a click that arrives after unsubscription, so a late tap emits
                // nothing.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        };

        IMAlert.IOnClickListener negListener = new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                }
            }
        };

        // The builder is changed here, so every subscription installs its own listeners before its
        // own create(); a later subscription replaces the earlier listeners on the builder.
        builder.setPositiveButton(posText, posListener);
        builder.setNegativeButton(negText, negListener);
        IMAlert dialog = builder.create();
        dialog.setCancelable(cancelable);
        dialog.show();

        // On unsubscribe, dismisses the dialog and clears the builder's listeners on the main
        // thread so the builder no longer holds the subscriber.
        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                dialog.dismiss();
                builder.setPositiveButton(posText, null);
                builder.setNegativeButton(negText, null);
            }
        });
    }
}
