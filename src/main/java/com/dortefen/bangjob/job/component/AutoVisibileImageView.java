/*
 * Image view that follows the same two RxBus topics as the numbered badge: it is visible while the
 * count sent on "invite_confirm_num" is nonzero, and hidden when the count is zero or a
 * "invite_card_confrim_delete_all" event arrives. Both subscriptions start in the constructors
 * through init and end when the view is detached from its window.
 */
package com.dortefen.bangjob.job.component;

import android.content.Context;
import android.util.AttributeSet;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;

import rx.Subscription;

public class AutoVisibileImageView extends IMImageView {

    Subscription confirmNumSubscription;

    Subscription deleteAllSubscription;

    public AutoVisibileImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AutoVisibileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoVisibileImageView(Context context) {
        super(context);
        init();
    }

    void init() {
        confirmNumSubscription = RxBus.getInstance().toObservableOnMain("invite_confirm_num").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if (event instanceof SimpleEvent) {
                    // The attached object is unboxed as an Integer; only zero versus nonzero
                    // matters here, as no number is shown.
                    int num = (Integer) ((SimpleEvent) event).getAttachObj();
                    if (num == 0) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                    }

                }
            }
        });


        // Any event on this topic hides the view, whatever its type or payload.
        deleteAllSubscription = RxBus.getInstance().toObservableOnMain("invite_card_confrim_delete_all").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                setVisibility(GONE);

            }
        });
    }


    /**
     * Subscriptions are made only at construction, so after a detach and reattach the view stays
     * in its last state.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!confirmNumSubscription.isUnsubscribed()) {
            confirmNumSubscription.unsubscribe();
        }
        if (!deleteAllSubscription.isUnsubscribed()) {
            deleteAllSubscription.unsubscribe();
        }
    }
}
