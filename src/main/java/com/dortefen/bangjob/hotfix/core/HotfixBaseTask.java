/*
 * Common contract of the hotfix steps: each returns an Observable emitting its result.
 */
package com.dortefen.bangjob.hotfix.core;

import rx.Observable;

public abstract class HotfixBaseTask<T> {
    public abstract Observable<T> exeForObservable();

}
