package com.dortefen.loginsdk.utils;

/** Makes its instance on the first {@link #get()}, once. */
public abstract class SingletonHolder<T> {
    /**
     * volatile, so a thread that sees it non-null also sees the fully built instance.
     */
    private volatile T instance;

    protected abstract T createInstance();

    public final T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = createInstance();
                }
            }
        }
        return instance;
    }
}
