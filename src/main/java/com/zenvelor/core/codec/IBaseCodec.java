package com.zenvelor.core.codec;

import com.zenvelor.core.IEncoderPtsCallback;

/**
 * A video and audio encoder: YUV frames and PCM in, encoded samples out through its callback.
 */
public interface IBaseCodec {
    void setOutWidth(int outWidth);

    void setOutHeight(int outHeight);

    int getOutWidth();

    int getOutHeight();

    int getVideoColorFormat();

    void setPreviewSize(int previewWidth, int previewHeight);

    void setEncoderPtsCallback(IEncoderPtsCallback callback);

    /**
     * In BaseEncoder this clears the tracks and counters but keeps the settings, so it belongs
     * before each start.
     */
    void initialize();

    void start();

    void stop();

    void onProcessedYuvFrame(byte[] data, int degree, boolean isFront, int pixFmt, int width, int height, long timeStamp);

    /**
     * PictureCapture passes the whole array's length as size.
     */
    void onGetPcmFrame(byte[] data, int size);

    /** A new video bit rate; an encoder whose rate is fixed ignores it. */
    default void onChangeState(int videoBitrate) {
    }
}
