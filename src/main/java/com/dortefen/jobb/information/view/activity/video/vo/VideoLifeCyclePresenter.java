/*
 * Forwards lifecycle callbacks to a VideoStatusListener. onResume calls start, onPause calls
 * pause(false) and onDestory calls stop, while onCreate, onStart and onStop do nothing. The
 * listener comes from the constructor or from setMwPlayerVideoView and may be null, in which case
 * every callback does nothing.
 */
package com.dortefen.jobb.information.view.activity.video.vo;

public class VideoLifeCyclePresenter implements LifeCycle {
    private VideoStatusListener mwPlayerVideoView;

    public VideoLifeCyclePresenter(VideoStatusListener mwPlayerVideoView) {
        this.mwPlayerVideoView = mwPlayerVideoView;
    }

    /**
     * Leaves the listener null, so callbacks do nothing until setMwPlayerVideoView is called.
     */
    public VideoLifeCyclePresenter() {

    }

    /**
     * Can replace the listener at any time. Later callbacks go to the new listener.
     */
    public void setMwPlayerVideoView(VideoStatusListener mwPlayerVideoView) {
        this.mwPlayerVideoView = mwPlayerVideoView;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {
        // The null check lets lifecycle events arrive before a listener is set without failing.
        if (mwPlayerVideoView != null) {
            mwPlayerVideoView.start();
        }
    }

    @Override
    public void onPause() {
        if (mwPlayerVideoView != null) {
            mwPlayerVideoView.pause(false);
        }
    }

    @Override
    public void onDestory() {
        if (mwPlayerVideoView != null) {
            mwPlayerVideoView.stop();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
