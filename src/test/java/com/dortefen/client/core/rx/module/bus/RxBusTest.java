package com.dortefen.client.core.rx.module.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/** The event bus hands a posted event to the subscribers of its action, and none after unsubscribe. */
@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    @Test
    public void postedEventReachesItsSubscriberUntilUnsubscribe() {
        final List<Object> received = new ArrayList<>();
        Subscription subscription = RxBus.getInstance().toObservableOnMain("job_list_refresh")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        received.add(((SimpleEvent<?>) event).getAttachObj());
                    }
                });

        RxBus.getInstance().postEvent(new SimpleEvent<>("job_list_refresh", "first"));
        RxBus.getInstance().postEmptyEvent("other_action");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals("first", received.get(0));

        subscription.unsubscribe();
        RxBus.getInstance().postEvent(new SimpleEvent<>("job_list_refresh", "second"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }
}
