/*
 * Adapts an action sheet's listener callbacks into an Observable of Integer. A button tap emits
 * the tapped button's index, and a dismiss emits DISMISS_ACTION; either callback then completes.
 * Unsubscribing removes the listener from the sheet.
 */
package com.dortefen.client.module.boss.community.view.component;

import androidx.fragment.app.Fragment;

import com.dortefen.bangbang.uicomponents.other.ActionSheet;
import com.dortefen.bangbang.uicomponents.other.IActionSheetListener;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

class ActionSheetClickOnSubscribe implements Observable.OnSubscribe<Integer> {
    /**
     * Negative sentinel, so it never equals a button index counted from zero.
     */
    final public static int DISMISS_ACTION = -999;
    private ActionSheet actionSheet;

    public ActionSheetClickOnSubscribe(ActionSheet actionSheet) {
        this.actionSheet = actionSheet;
    }

    @Override
    public void call(final Subscriber<? super Integer> subscriber) {
        //Subscriber在订阅的时机，是OnSubscribe的call()的调用之前，Subscriber中定义的onStart()，也是在这个时机被调用的。
        //这个Subscriber是OnSubscribe的参数
        IActionSheetListener io = new IActionSheetListener() {
            @Override
            public void onDismiss(Fragment actionSheet, boolean isCancel) {
                // Guarded so that no events reach a subscriber that has already unsubscribed.
                if (subscriber.isUnsubscribed() == false) {
                    subscriber.onNext(DISMISS_ACTION);
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onOtherButtonClick(Fragment actionSheet, int index) {
                if (subscriber.isUnsubscribed() == false) {
                    subscriber.onNext(index);
                    subscriber.onCompleted();
                }
            }
        };
        actionSheet.setActionSheetListener(io);
        // MainThreadSubscription runs onUnsubscribe on the main thread, posting it there when
        // unsubscribed from another thread. Clearing the listener stops the sheet from referencing
        // this subscriber.
        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                actionSheet.setActionSheetListener(null);
            }
        });
    }


}
