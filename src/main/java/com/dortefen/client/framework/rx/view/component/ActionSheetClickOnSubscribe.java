/*
 * Adapts an ActionSheet's callbacks into a single-shot Observable. Subscribing installs a listener
 * that emits the tapped button index, or DISMISS_ACTION when the sheet is dismissed, and then
 * completes. Unsubscribing removes the listener on the main thread, so the sheet no longer holds
 * the subscriber.
 */
package com.dortefen.client.framework.rx.view.component;

import androidx.fragment.app.Fragment;

import com.dortefen.bangbang.uicomponents.other.ActionSheet;
import com.dortefen.bangbang.uicomponents.other.IActionSheetListener;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

class ActionSheetClickOnSubscribe implements Observable
        .OnSubscribe<Integer> {
    /**
     * Sentinel emitted on dismissal. It is negative, so it cannot collide with the button indexes
     * from 0 upward that callers map to actions.
     */
    public static final int DISMISS_ACTION = -999;
    private ActionSheet actionSheet;

    public ActionSheetClickOnSubscribe(ActionSheet actionSheet) {
        this.actionSheet = actionSheet;
    }

    @Override
    public void call(final Subscriber<? super Integer> subscriber) {
        IActionSheetListener listener = new IActionSheetListener() {
            @Override
            public void onDismiss(Fragment actionSheet, boolean isCancel) {
                // Skips the emission once the subscriber has unsubscribed, so a callback that
                // arrives after the stream has ended delivers nothing.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(DISMISS_ACTION);
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onOtherButtonClick(Fragment actionSheet, int index) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(index);
                    subscriber.onCompleted();
                }
            }
        };
        actionSheet.setActionSheetListener(listener);
        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                actionSheet.setActionSheetListener(null);
            }
        });
    }
}
