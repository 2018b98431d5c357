package com.zenvelor.pusherwrapper.sessionlive.protocol.rtmp;

/**
 * Description: RTMP 推流的连接状态回调
 */
public interface RtmpCallback {
    /**
     * RtmpProtocol calls every method here on the main thread.
     */
    void onRtmpConnecting(String connectInfo);

    void onRtmpConnected(String connectInfo);

    void onRtmpDisconnect(String disconnectInfo);

    void onRtmpStopped(String stopInfo);

    void onRtmpError(int errorCode);
}
