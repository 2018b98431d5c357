/*
 * Forwards androidx Lifecycle events to a presenter: create, resume, pause and destroy call the
 * matching presenter method, while start, stop and any-event only log. The lifecycle passed in is
 * kept in a field but no shown method reads it.
 */
package com.zenvelor.pusherwrapper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.zenvelor.core.mvp.ABasePresenter;
import com.zenvelor.pusher.rtmp.util.LogUtils;

public class PusherLifecycleObserver implements LifecycleObserver {

    private static final String TAG = "PusherLifecycleObserver";

    private Lifecycle lifecycle;
    private ABasePresenter presenter;

    /**
     * Package-private, so only classes in this package can build one. The presenter must be
     * non-null because every forwarding handler dereferences it.
     */
    PusherLifecycleObserver(Lifecycle lifecycle, ABasePresenter presenter) {
        this.lifecycle = lifecycle;
        this.presenter = presenter;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        LogUtils.e(TAG, "PusherLifecycleObserver onCreate()");
        // No saved-state bundle is available from a lifecycle event, so the presenter always gets
        // null here.
        presenter.onCreate(null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        LogUtils.e(TAG, "PusherLifecycleObserver onStart()");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        LogUtils.e(TAG, "PusherLifecycleObserver onResume()");
        presenter.onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        LogUtils.e(TAG, "PusherLifecycleObserver onPause()");
        presenter.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() {
        LogUtils.e(TAG, "PusherLifecycleObserver onStop()");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        LogUtils.e(TAG, "PusherLifecycleObserver onDestroy()");
        presenter.onDestroy();
    }

    /**
     * ON_ANY matches every event, so each transition logs here in addition to its specific
     * handler.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onAny() {
        LogUtils.e(TAG, "PusherLifecycleObserver onAny()");
    }
}
