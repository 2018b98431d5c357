package com.dortefen.wsrtc.api;

import com.dortefen.wsrtc.util.Constants;

/**
 * 描述：SDK 回传信息
 */
public abstract class WRTCStatusCallback {

    /**
     * Both abstract methods must be implemented; every other callback has an empty default.
     */
    public abstract void onCallConnected(Constants.CALL_STATE callState);

    public abstract void onRoomStatus(int eventNum, String reason);

    /*
    * 回调服务端信息
    * @param msg
    * */
    @Deprecated
    public void onReceivedServerInfoMessage(String msg){}

    /*
    * 视频流第一帧渲染开始回调
    *
    * */
    public void onVideoFirstFrameRendered(){}

    /*
    * 视频的分辨率变化回调
    * @rtcSurfaceView
    * @height 视频高度
    * @width 视频宽度
    * */
    public void didChangeVideoSize(WRTCSurfaceView rtcSurfaceView, int height, int width){}

    /**
     * 音频输出回调
     * @param state audio 模式
     */
    public void onAudioModeStatus(int state){};

    /**
     * 音频音量变化回调
     * @param AudioLevel 音量
     * @param mutedSpeechEnergyAcquired 是否开启静音
     */
    public void onAudioLevelChanged(int AudioLevel, int mutedSpeechEnergyAcquired){}

    /**
     * 网络状态和帧率回调
     * @param value 状态值
     */
    public void onNetworkAndFrameRateStats(int value){}

    /**
     * 音频码率变化回调
     * @param write 写入数据码率
     * @param receive 收到码率
     */
    public void onAudioBitrateChanged(long write, long receive){}

    /**
     * 视频码率变化回调
     * @param write 写入数据码率
     * @param receive 收到码率
     */
    public void onVideoBitrateChanged(long write, long receive){}

    /**
     * 接收自定义消息（透传消息，可用于通知等场景）
     * @param customMsg
     */
    public void onReceivedTransmitMessage(String customMsg){}

}
