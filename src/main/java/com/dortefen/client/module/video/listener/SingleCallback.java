/*
 * Generic callback delivering a value of type T and one of type V in a single call.
 */
package com.dortefen.client.module.video.listener;

public interface SingleCallback<T, V> {
    void onSingleCallback(T v1, V v2);
}
