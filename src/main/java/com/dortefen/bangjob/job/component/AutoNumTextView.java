/*
 * Text badge showing a count pushed over RxBus: from construction until it is detached, it listens
 * on the main thread for "invite_confirm_num" and "invite_card_confrim_delete_all". A count of
 * zero or a delete-all event hides it; any other count shows it with that number.
 */
package com.dortefen.bangjob.job.component;

import android.content.Context;
import android.util.AttributeSet;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;

import rx.Subscription;

public class AutoNumTextView extends IMTextView {

    Subscription confirmNumSubscription;

    Subscription deleteAllSubscription;

    public AutoNumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AutoNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoNumTextView(Context context) {
        super(context);
        init();
    }

    /**
     * Each constructor calls this, so both subscriptions exist before the view is ever attached.
     */
    void init() {
        confirmNumSubscription = RxBus.getInstance().toObservableOnMain("invite_confirm_num").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if (event instanceof SimpleEvent) {
                    // The attached object is unboxed as an Integer, so the sender must attach one.
                    int num = (Integer) ((SimpleEvent) event).getAttachObj();
                    if (num == 0) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                        setText(String.valueOf(num) );
                    }

                }
            }
        });


        deleteAllSubscription = RxBus.getInstance().toObservableOnMain("invite_card_confrim_delete_all").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                // Any event on this topic resets the badge, whatever its type or payload.
                setText(  "0"   );
                setVisibility(GONE);

            }
        });
    }


    /**
     * The subscriptions are created only in the constructor, so a view that is detached and later
     * reattached no longer receives events.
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
