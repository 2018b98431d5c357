/*
 * Forwards host lifecycle events to a VideoStatusListener: resume starts playback, pause pauses it
 * without a reset, and destroy stops it, while create, start and stop do nothing.
 */
package com.dortefen.client.module.video.vo;

public class VideoLifeCyclePresenter implements com.dortefen.jobb.information.view.activity.video.vo.LifeCycle {

    /**
     * Optional target; while it is null, every forwarded callback is skipped.
     */
    private VideoStatusListener mwPlayerVideoView;

    public VideoLifeCyclePresenter() {
    }

    public VideoLifeCyclePresenter(VideoStatusListener mwPlayerVideoView) {
        this.mwPlayerVideoView = mwPlayerVideoView;
    }

    public void setMwPlayerVideoView(VideoStatusListener mwPlayerVideoView) {
        this.mwPlayerVideoView = mwPlayerVideoView;
    }

    @Override
    public void onResume() {
        if (mwPlayerVideoView != null) {
            mwPlayerVideoView.start();
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    /**
     * 暂停视频
     */
    @Override
    public void onPause() {
        // Passes false for needReset, so pausing does not reset playback.
        if (mwPlayerVideoView != null) {
            mwPlayerVideoView.pause(false);
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestory() {
        if (mwPlayerVideoView != null) {
            mwPlayerVideoView.stop();
        }
    }
}
