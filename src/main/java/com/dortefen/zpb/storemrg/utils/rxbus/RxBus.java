package com.dortefen.zpb.storemrg.utils.rxbus;

import com.dortefen.zpb.storemrg.Interface.Event;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The store screens' event bus: an event posted here reaches every subscriber of its action, e.g.
 * "store_main_update" after a store is saved.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * toSerialized lets events be posted from any thread. PublishSubject keeps nothing, so a
     * subscriber misses events posted before it subscribed.
     */
    private final Subject<Event> mBus = PublishSubject.<Event>create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void postEmptyEvent(String action) {
        mBus.onNext(new EmptyEvent(action));
    }

    /**
     * The events of the given action, delivered on the main thread.
     */
    public Observable<Event> toObservableOnMain(String action) {
        // Every subscriber sees the whole bus and keeps only its own action.
        return mBus.filter(event -> action.equals(event.action())).observeOn(AndroidSchedulers.mainThread());
    }
}
