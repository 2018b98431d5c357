package com.dortefen.jobb.information.utils.rxbus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Arrays;
import java.util.List;

/**
 * The company-info screens' event bus: an event posted here reaches every subscriber of its
 * action, e.g. "video_publish_event" from the publish screen to the company video list.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * toSerialized lets posts from several threads reach subscribers one at a time.
     */
    private final Subject<Event> mBus = PublishSubject.<Event>create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void postEvent(Event event) {
        // A PublishSubject keeps nothing: a subscriber that joins after a post never sees it.
        mBus.onNext(event);
    }

    public void postEmptyEvent(String action) {
        postEvent(new EmptyEvent(action));
    }

    /**
     * The events of the given actions, delivered on the thread that posts them.
     */
    public Observable<Event> toObservable(String... actions) {
        // With no actions the list is empty and no event passes.
        final List<String> wanted = Arrays.asList(actions);
        return mBus.filter(event -> wanted.contains(event.action()));
    }

    /**
     * The events of the given actions, delivered on the main thread.
     */
    public Observable<Event> toObservableOnMain(String... actions) {
        return toObservable(actions).observeOn(AndroidSchedulers.mainThread());
    }
}
