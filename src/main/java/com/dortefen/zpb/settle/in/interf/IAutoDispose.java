/*
 * Collects RxJava Disposables so that dispose can release them together.
 */
package com.dortefen.zpb.settle.in.interf;

import io.reactivex.disposables.Disposable;

public interface IAutoDispose {

    void addDisposable(Disposable disposable);

    void dispose();
}
