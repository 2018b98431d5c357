package com.dortefen.client.core.rx.module.serial;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs its events one after another, each after the previous one has ended.
 */
public class Serial {
    private final List<Event> events;

    public Serial(List<Event> events) {
        this.events = events;
    }

    public void start() {
        Observable.from(events)
                .concatMap(new Func1<Event, Observable<?>>() {
                    @Override
                    public Observable<?> call(Event event) {
                        return event.onExe();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(o -> { }, Throwable::printStackTrace);
    }
}
