/*
 * Generic single-method callback that hands one value of type T to a listener.
 */
package com.dortefen.bangjob.common.callback;

public interface ICallback<T> {
    void onCallback(T t);
}
