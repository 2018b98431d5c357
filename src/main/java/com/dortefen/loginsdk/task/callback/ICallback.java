package com.dortefen.loginsdk.task.callback;

/**
 * A result handed back from background work; {@link #call} gets the result, which may be null.
 */
public abstract class ICallback<T> {
    public abstract void call(T result);
}
