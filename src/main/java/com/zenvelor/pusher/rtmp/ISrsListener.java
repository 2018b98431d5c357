package com.zenvelor.pusher.rtmp;

/**
 * Events of the encoder and its publishing session.
 */
public interface ISrsListener {

    /** The stream is lost and no retry is left. */
    void onDisconnect();

    /** A lost stream is being connected again to the given address. */
    void onReconnect(String address);

    /**
     * SrsEncoderWrapper reports -10 here when queuing encoder input fails, with the exception's
     * message.
     */
    void onRecordError(int code, String msg);

    /** The video encoder's bitrate, in bits per second, was changed. */
    void onBitrateChanged(int bitrate);
}
