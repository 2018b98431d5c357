package com.zenvelor.core.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Where an encoder puts its output: a track per format, then the encoded samples; and its
 * connection and error events.
 */
public interface IEncoderCallBack {
    /**
     * The returned id is what writeSampleData takes. BaseEncoder holds -1 for a track not yet
     * added.
     */
    int addTrack(boolean isVideo, MediaFormat format);

    void writeSampleData(int trackId, ByteBuffer buffer, MediaCodec.BufferInfo info);

    void onDisconnect();

    void onReconnect(String address);

    void onRecordError(int error, String message);
}
