/*
 * Turns an IMAlert into an Observable that emits true when the positive button is clicked and
 * false for the negative one, then completes. Each subscription sets both listeners on the held
 * builder, then creates and shows a new dialog. It also registers cleanup that dismisses the
 * dialog and clears the listeners when the subscription ends.
 */
package com.dortefen.client.framework.rx.view;

import android.view.View;

import com.jakewharton.rxbinding.internal.MainThreadSubscription;
import com.dortefen.bangbang.uicomponents.IMAlert;

import rx.Observable;
import rx.Subscriber;

public class IMAlertOnSubscribe implements Observable.OnSubscribe<Boolean> {

    private IMAlert.Builder builder;
    private String posText;
    private String negText;

    private boolean cancelable;

    /**
     * cancelable defaults to true here.
     */
    public IMAlertOnSubscribe(IMAlert.Builder builder, String posText, String negText) {
        this.builder = builder;
        this.posText = posText;
        this.negText = negText;
        this.cancelable = true;
    }

    public IMAlertOnSubscribe(IMAlert.Builder builder, String posText, String negText,boolean cancelable) {
        this.builder = builder;
        this.posText = posText;
        this.negText = negText;
        this.cancelable = cancelable;
    }

    @Override
    public void call(final Subscriber<? super Boolean> subscriber) {
        IMAlert.IOnClickListener posOnClickListener = new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                // 如果subscriber未unsubscribed,那么执行onNext,onCompleted事件
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }
        };

        IMAlert.IOnClickListener negOnClickListener = new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                // 如果subscriber未unsubscribed,那么执行onNext,onCompleted事件
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                }
            }
        };

        // The builder belongs to this instance, so each subscription overwrites the listeners set
        // by the previous one before creating its dialog.
        builder.setPositiveButton(posText, posOnClickListener);
        builder.setNegativeButton(negText, negOnClickListener);

        IMAlert dialog = builder.create();
        dialog.setCancelable(cancelable);
        dialog.show();

        // 当unsubscribe方法被调用时会调用此处代码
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
