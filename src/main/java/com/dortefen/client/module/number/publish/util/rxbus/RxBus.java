package com.dortefen.client.module.number.publish.util.rxbus;

import com.dortefen.client.module.number.publish.Interface.Event;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The publish module's event bus: a posted event reaches every current subscriber of its action.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    /**
     * toSerialized lets postEvent be called from any thread. PublishSubject replays nothing, so a
     * subscriber sees only events posted after it subscribes.
     */
    private final Subject<Event> bus = PublishSubject.<Event>create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void postEvent(Event event) {
        // Dropped here because RxJava subjects reject a null onNext.
        if (event != null) {
            bus.onNext(event);
        }
    }

    public void postEmptyEvent(String action) {
        postEvent(new EmptyEvent(action));
    }

    /**
     * The events of the given actions, delivered on the main thread.
     */
    public Observable<Event> toObservableOnMain(String... actions) {
        // With no actions nothing passes the filter. An event whose action is null passes only if
        // null is among the actions.
        final List<String> wanted = Arrays.asList(actions);
        // The filter runs on the posting thread; only delivery moves to the main thread.
        return bus.filter(event -> wanted.contains(event.action())).observeOn(AndroidSchedulers.mainThread());
    }
}
