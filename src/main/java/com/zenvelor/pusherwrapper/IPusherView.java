/*
 * Declares what a live-push screen must offer: the preview surface and the push parameters. It
 * also declares the callbacks it receives about camera and flash changes, focus, screen capture,
 * push state, errors and reconnects, RTMP connection state, loaded effects and sampled frame-rate
 * and upload-bitrate figures.
 */
package com.zenvelor.pusherwrapper;

import com.zenvelor.core.mvp.IBaseView;
import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.pusher.PusherParameters;

import org.json.JSONObject;

public interface IPusherView extends IBaseView {

    CustomGLSurfaceView getPreView();

    /**
     * PusherActivity builds a new parameter object on every call from the values it read from its
     * launch intent.
     */
    PusherParameters getPusherParameters();

    void onCameraOpened(boolean isFront);

    void onCameraPreviewed(boolean isFront);

    void onCameraClosed(boolean isFront);

    void onCameraSwitched(boolean isFront);

    void onFlashChanged(boolean isOn);

    void onFocused(boolean success);

    void onScreenCapturePrepare();

    void onScreenCaptureClosed();

    void onScreenCaptureOpened();

    void onScreenCaptureRefused();

    void onPushStarted();

    void onPushPaused();

    void onPushResumed();

    void onPushStopped();

    void onBitrateChanged(int bitRate);

    /**
     * PusherActivity shows errorCode in hexadecimal, unlike onRtmpError, which shows its code in
     * decimal.
     */
    void onError(int errorCode, String description);

    void onDisconnect();

    void onReconnect(String reason);

    void onRecordError(int errorCode, String description);

    //rtmp
    void onRtmpConnected(String connectInfo);

    void onRtmpConnecting(String connectInfo);

    void onRtmpDisconnect(String disconnectInfo);

    void onRtmpError(int errorCode);

    void onRtmpStopped(String stopInfo);

    //effects
    void onEffectLoaded(JSONObject effect);

    //RTMP调试指标
    void onCollectFPSListener(int fps);

    void onCollectUpBitrateListener(long bitrate);
}
