package com.dortefen.job.dynamicupdate.view.proxy;

import android.view.View;

import com.dortefen.job.dynamicupdate.view.DUViewInterface;

/**
 * The proxy of one view of a dynamic layout: it holds the view and applies the template's
 * properties to it (initProperty).
 */
public abstract class BaseProxy<T extends View> implements DUViewInterface {

    private T view;

    public BaseProxy() {
    }

    public BaseProxy(T view) {
        this.view = view;
    }

    public T getView() {
        return view;
    }

    /**
     * Unchecked cast: a view of another type is stored without error and fails only where
     * getView's result is used as T.
     */
    @SuppressWarnings("unchecked")
    public void setView(View view) {
        this.view = (T) view;
    }
}
