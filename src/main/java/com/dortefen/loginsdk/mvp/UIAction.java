/*
 * Callback contract for pushing a value of type T into UI elements.
 */
package com.dortefen.loginsdk.mvp;

public interface UIAction<T> {
    void onUpdateUIElements(T object);
}
