package com.dortefen.client.core.rx.module.bus;

import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.rx.module.bus.event.Event;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app's event bus: a posted event reaches every current subscriber of its action. A
 * subscription ends with its unsubscribe.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Event, Event> bus = new SerializedSubject<>(PublishSubject.<Event>create());

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void postEvent(Event event) {
        if (event != null) {
            bus.onNext(event);
        }
    }

    public void postEmptyEvent(String action) {
        postEvent(new EmptyEvent(action));
    }

    /**
     * The events of the given actions, delivered on the thread that posts them.
     */
    public Observable<Event> toObservable(String... actions) {
        final List<String> wanted = Arrays.asList(actions);
        return bus.filter(new Func1<Event, Boolean>() {
            @Override
            public Boolean call(Event event) {
                return wanted.contains(event.action());
            }
        });
    }

    /**
     * The events of the given actions, delivered on the main thread.
     */
    public Observable<Event> toObservableOnMain(String... actions) {
        return toObservable(actions).observeOn(AndroidSchedulers.mainThread());
    }
}
