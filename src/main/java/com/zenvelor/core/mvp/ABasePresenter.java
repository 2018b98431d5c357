package com.zenvelor.core.mvp;

import android.os.Bundle;

/**
 * The presenter side of the recorder, editor and pusher screens: it holds its view between
 * attachView and detachView and follows the screen's life cycle.
 */
public abstract class ABasePresenter<VIEW extends IBaseView> {
    /**
     * Null before attachView and after detachView. Callbacks that arrive later must check it.
     */
    protected VIEW mView;

    /**
     * Replaces any earlier view without detaching it.
     */
    public void attachView(VIEW view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();
}
