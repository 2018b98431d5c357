/*
 * Receives Disposable handles from BaseObserver so their owner can cancel them later.
 */
package com.dortefen.zp.tracecontrol.base;

import io.reactivex.disposables.Disposable;

/**
 * Description: 用来取消任务的接口
 **/
public interface IAutoDispose {
    void addDisposable(Disposable disposable);
}
