/*
 * Succeeds a Single with null when the view is clicked, by setting the view's click listener at
 * subscribe time.
 */
package com.dortefen.bangjob.common.rx.view.component;

import android.view.View;

import com.jakewharton.rxbinding.internal.Preconditions;

import rx.Single;
import rx.SingleSubscriber;

class ViewClickForSingleOnSubscribe implements Single.OnSubscribe<Void> {
    private final View view;

    ViewClickForSingleOnSubscribe(View view) {
        this.view = view;
    }

    @Override public void call(final SingleSubscriber subscriber) {
        // Subscribing off the main thread fails here, before the listener is set.
        Preconditions.checkUiThread();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!subscriber.isUnsubscribed()) {
                    // Success reaches the caller by subscribing it to Single.just(null).
                    Single.just(null).subscribe(subscriber);
                }
            }
        };

        view.setOnClickListener(listener);
    }
}
