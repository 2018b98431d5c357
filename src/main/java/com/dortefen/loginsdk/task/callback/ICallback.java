package com.dortefen.loginsdk.task.callback;

/**
 * A result handed back from background work; {@link #call} gets the result, which may be null,
 * and {@link #error} a failure (nothing is done with it unless overridden).
 */
public abstract class ICallback<T> {
    public abstract void call(T result);

    /**
     * Errors are ignored unless a subclass overrides this.
     */
    public void error(Throwable e) {
    }
}
