package com.zenvelor.pusher.rtmp;

/**
 * An RTMP publishing connection: connects to an rtmp:// address, publishes one stream and sends
 * it FLV tag bodies as RTMP audio and video messages.
 */
public interface RtmpPublisher {

    /** Connects, performs the handshake and the connect/createStream commands. */
    boolean connect(String url);

    /** Publishes the url's stream with the given type ("live"). */
    boolean publish(String type);

    void close();

    /** Sends a video tag body (FLV VIDEODATA) with its timestamp in ms. */
    void publishVideoData(byte[] data, int size, int dts) throws java.io.IOException;

    /** Sends an audio tag body (FLV AUDIODATA) with its timestamp in ms. */
    void publishAudioData(byte[] data, int size, int dts) throws java.io.IOException;

    /**
     * Session events; every one but the last two gives the address it concerns.
     */
    interface EventHandler {

        void onRtmpConnecting(String address);

        void onRtmpConnected(String address);

        void onRtmpVideoStreaming(String address);

        void onRtmpAudioStreaming(String address);

        void onRtmpStopped(String address);

        void onRtmpDisconnected(String address);

        /**
         * Frames per second actually sent.
         */
        void onRtmpOutputFps(double fps);

        void onRtmpError(int code);
    }
}
