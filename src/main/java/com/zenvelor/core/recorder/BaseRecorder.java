package com.zenvelor.core.recorder;

import com.zenvelor.core.IEncoderPtsCallback;

/**
 * The base of the muxers that write a recording or an export: video frames and audio samples
 * go in with their time stamps, the file comes out on stopRecording. The editor-only operations
 * (mixing, rotation, empty frames) are refused by recorders that do not have them.
 */
public abstract class BaseRecorder {

    /** Recorder state changes, e.g. 256 when the muxer asks to pause. */
    public interface InfoEvents {
        void onState(int state);
    }

    public interface ErrorEvents {
        void onError(int code, String message);
    }

    /**
     * Set through setTimeStamp; getTimeStampAudio reports this value unless a subclass overrides
     * it.
     */
    protected long timeStamp;

    public abstract void setEncoderPtsCallback(IEncoderPtsCallback callback);

    public abstract void initialize();

    public abstract void startRecording();

    public abstract void stopRecording();

    public abstract void recordVideoFrame(BaseFrame frame);

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /** The time stamp of the audio written so far; the same clock as the video here. */
    public long getTimeStampAudio() {
        return getTimeStamp();
    }

    /**
     * Does nothing here; subclasses that hold resources override it.
     */
    public void release() {
    }

    /**
     * By default this throws UnsupportedOperationException, so call it only on recorders that
     * override it.
     */
    public void recordAudioSample(short[] samples, int offset, int length) {
        throw unsupported("short audio samples");
    }

    public void recordAudioSample(byte[] samples, int offset, int length) {
        throw unsupported("byte audio samples");
    }

    public void recordAndMixAudioSample(short[] samples, int offset, int length) {
        throw unsupported("audio mixing");
    }

    /**
     * By default this is recordVideoFrame itself, so any exception from it passes through unless a
     * subclass overrides this.
     */
    public void recordFrameNoException(BaseFrame frame) {
        recordVideoFrame(frame);
    }

    public void setRotate(int rotate) {
        throw unsupported("rotation");
    }

    public void swapWAndH(int rotate) {
        throw unsupported("rotation");
    }

    public void setTimeTotal(long total) {
        throw unsupported("total time");
    }

    public void recordEmptyFrame(long duration) {
        throw unsupported("empty frames");
    }

    /**
     * Returned rather than thrown so callers write "throw unsupported(...)". The message names the
     * concrete class.
     */
    private UnsupportedOperationException unsupported(String what) {
        return new UnsupportedOperationException(getClass().getSimpleName() + " does not take " + what);
    }
}
