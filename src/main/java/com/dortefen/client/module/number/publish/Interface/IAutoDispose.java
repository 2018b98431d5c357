/*
 * Contract for collecting RxJava Disposable handles through addDisposable and releasing them
 * through dispose.
 */
package com.dortefen.client.module.number.publish.Interface;

import io.reactivex.disposables.Disposable;

public interface IAutoDispose {
    void addDisposable(Disposable disposable);
    void dispose();
}
