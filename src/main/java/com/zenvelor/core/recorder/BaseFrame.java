package com.zenvelor.core.recorder;

import android.graphics.Bitmap;

import java.nio.Buffer;

/**
 * One decoded or captured frame: video (YUV data or a texture), audio samples, or both, with its
 * timestamps. Each codec (FFmpeg, MediaCodec, hardware) supplies its own.
 */
public abstract class BaseFrame {
    /** What the frame carries for mixing, e.g. 2 for audio of a clip or music. */
    private int type;
    /** The gain applied to the frame's samples when mixed. */
    private float volume = 1.0f;

    /**
     * A new frame has type 0 and volume 1.0, a gain that leaves its samples as they are.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public abstract void setTimeStamp(long timestamp);

    public abstract long getTimeStamp();

    public abstract void setAbsoluteTimeStamp(long timestamp);

    public abstract long getAbsoluteTimeStamp();

    public abstract void copyAudio(short[] audioData);

    public abstract byte[] copyDataToParam(byte[] byteArray);

    public abstract void copyFrame(BaseFrame src, boolean flipV);

    /**
     * Declares Exception, so callers must handle a failed copy.
     */
    public abstract void copyYUVData(byte[] yuvData, int width, int height, int rowWidth, int uvRowWidth, boolean flipV) throws Exception;

    public abstract void fromNioBufferSamples(Buffer[] buffers, int sampleSize, int bufferSize);

    public abstract void release();

    /**
     * Declares Exception, so a failed read from GL surfaces to the caller.
     */
    public abstract void gatherFromGL(int surfaceOrTextureId, int inputSrcType, int width, int height) throws Exception;

    public abstract boolean hasAudioFrame();

    public abstract boolean hasVideoFrame();

    public abstract short[] getAudioData();

    public abstract byte[] getYUVData();

    public abstract int getSampleSize();

    public abstract int getTextureId();

    public abstract void setTextureId(int textureId);

    public abstract int toTexture(int oesTextureId);

    public abstract Bitmap toBitmap(int width, int height);
}
