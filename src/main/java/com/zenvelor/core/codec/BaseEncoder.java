package com.zenvelor.core.codec;

import com.zenvelor.core.IEncoderPtsCallback;
import com.zenvelor.core.constant.EncoderConstants;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The settings and counters that the encoders share: audio rate, channels and bit rate, video
 * bit rate, frame rate, GOP and output size, the tracks they write to, and the frame rate that
 * they measure.
 */
public abstract class BaseEncoder implements IBaseCodec {
    protected IEncoderCallBack mCallback;
    protected int mASampleRate;
    protected int mAudioChannel;
    protected int mABitrate;
    protected int mVBitrate;
    protected int mVFps = EncoderConstants.HIGH_VFPS;
    protected int mVGop = EncoderConstants.HIGH_GOP;
    protected int mHighestQuality;
    protected int mLowestQuality;
    protected int vOutWidth;
    protected int vOutHeight;
    protected int mVideoColorFormat;
    protected int mOrientation;
    protected long mPresentTimeUs;
    protected int videoTrack = -1;
    protected int audioTrack = -1;
    protected long totalBytes;
    protected final AtomicInteger yuvCacheNum = new AtomicInteger();
    protected float measuredFps;
    private int fpsFrames;
    private long fpsStart;

    public BaseEncoder(IEncoderCallBack callback, int sampleRate, int channels, int audioBitrate, int videoBitrate) {
        mCallback = callback;
        mASampleRate = sampleRate;
        mAudioChannel = channels;
        mABitrate = audioBitrate;
        mVBitrate = videoBitrate;
        // Highest and lowest both start at the initial bit rate, so there is no range to move
        // within until they are set.
        mHighestQuality = videoBitrate;
        mLowestQuality = videoBitrate;
    }

    @Override
    public void initialize() {
        // -1 marks a track not yet added. Settings survive, and only per-session counters are
        // reset.
        videoTrack = -1;
        audioTrack = -1;
        totalBytes = 0;
        yuvCacheNum.set(0);
        fpsFrames = 0;
        fpsStart = 0;
    }

    @Override
    public void setOutWidth(int outWidth) {
        vOutWidth = outWidth;
    }

    @Override
    public void setOutHeight(int outHeight) {
        vOutHeight = outHeight;
    }

    @Override
    public int getOutWidth() {
        return vOutWidth;
    }

    @Override
    public int getOutHeight() {
        return vOutHeight;
    }

    @Override
    public int getVideoColorFormat() {
        return mVideoColorFormat;
    }

    @Override
    public void setEncoderPtsCallback(IEncoderPtsCallback callback) {
    }

    /** Counts an encoded frame; once a second the count becomes the measured frame rate. */
    protected void calcFps() {
        long now = System.currentTimeMillis();
        // A zero start means no frame has been counted yet, so this call opens the first window.
        if (fpsStart == 0) {
            fpsStart = now;
        }
        fpsFrames++;
        if (now - fpsStart >= 1000) {
            // For example, 31 frames over 1020 ms gives 31*1000/1020, about 30.4 fps. The count
            // and window then restart.
            measuredFps = fpsFrames * 1000f / (now - fpsStart);
            fpsFrames = 0;
            fpsStart = now;
        }
    }
}
