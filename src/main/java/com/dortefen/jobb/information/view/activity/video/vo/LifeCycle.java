/*
 * Callback set that mirrors screen lifecycle events. VideoLifeCyclePresenter implements it to
 * drive a video listener.
 */
package com.dortefen.jobb.information.view.activity.video.vo;

/**
 * 作用:生命周期监听
 */
public interface LifeCycle {
    void onCreate();

    void onResume();

    void onPause();

    void onDestory();

    void onStart();

    void onStop();
}
