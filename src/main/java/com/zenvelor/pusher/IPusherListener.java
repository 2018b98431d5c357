package com.zenvelor.pusher;

import org.json.JSONObject;

/**
 * Callbacks for pusher lifecycle, RTMP connection, camera, flash, screen capture and rate events.
 */
public interface IPusherListener {

    /**
     * 初始化完成
     */
    void onInitialized();

    /**
     * 错误回调
     *
     * @param errorCode 错误code
     * @param data 错误描述
     */
    void onError(int errorCode, String data);

    /**
     * rtmp连接错误
     *
     * @param errorCode 错误code
     */
    void onRtmpError(int errorCode);

    /**
     * 重新连接回调
     *
     * @param rtmpUrl 重连的rtmp地址
     */
    void onReconnect(String rtmpUrl);

    /**
     * 断开连接
     */
    void onDisconnect();

    /**
     * 推流成功开始推流回调
     */
    void onPushStarted();

    /**
     * 暂停推流
     */
    void onPushPaused();

    /**
     * 暂停后继续
     */
    void onPushResumed();

    /**
     * 推流停止回调
     */
    void onPushStopped();

    /**
     * 连接地址
     *
     * @param rtmpUrl rtmp连接url
     */
    void onRtmpConnecting(String rtmpUrl);

    /**
     * rtmp地址连接成功
     *
     * @param rtmpUrl 连接的rtmp地址
     */
    void onRtmpConnected(String rtmpUrl);

    /**
     * 断开连接
     *
     * @param rtmpUrl 断开连接时的rtmp地址
     */
    void onRtmpDisconnect(String rtmpUrl);

    /**
     * rtmp地址连接结束回调
     *
     * @param rtmpUrl 断开连接的rtmp地址
     */
    void onRtmpStopped(String rtmpUrl);

    /**
     * 打开摄像头回调
     *
     * @param success 是否成功
     */
    void onCameraOpened(boolean success);

    /**
     * 切换摄像头回调
     */
    void onCameraSwitched(boolean success);

    /**
     * 释放摄像头资源
     */
    void onCameraClosed(boolean success);

    /**
     * 平台特效资源加载回调
     *
     * @param data 加载资源信息
     */
    void onEffectLoaded(JSONObject data);

    /**
     * 释放回调
     */
    void onReleased();

    /**
     * 手动做聚焦处理回调
     *
     * @param success 是否成功
     */
    void onFocused(boolean success);

    /**
     * 打开闪光灯回调
     */
    void onFlashOpened();

    /**
     * Flash turned off.
     */
    void onFlashClosed();

    /**
     * Screen capture is about to start, before the user grants permission.
     */
    void onScreenCapturePrepare();

    /**
     * Screen capture permission was granted and capture started.
     */
    void onScreenCaptureOpened();

    /**
     * The user refused the screen capture permission.
     */
    void onScreenCaptureRefused();

    /**
     * Screen capture stopped.
     */
    void onScreenCaptureClosed();

    /**
     * Camera preview started; success tells whether it worked.
     */
    void onCameraPreviewed(boolean success);


    /**
     * sdk上传码率变化
     * @param upbitrate
     */
    void onCollectUpBitrateListener(long upbitrate);

    /**
     * sdk采集帧率变化
     * @param fps
     */
    void onCollectFPSListener(int fps);

    /**
     * 录制错误回调
     *
     * @param code 错误码
     */
    void onRecordError(int code, String s);

    /**
     * 推流中码率改变
     *
     * @param bitRate 当前推流码率
     */
    void onBitrateChanged(int bitRate);
}
