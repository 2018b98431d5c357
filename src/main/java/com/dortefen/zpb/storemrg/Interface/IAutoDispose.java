package com.dortefen.zpb.storemrg.Interface;

import io.reactivex.disposables.Disposable;

/**
 * Holds the subscriptions of a screen so that one dispose() call releases them all.
 */
public interface IAutoDispose {
    void addDisposable(Disposable disposable);

    /**
     * Ends every subscription passed to addDisposable so far.
     */
    void dispose();
}
