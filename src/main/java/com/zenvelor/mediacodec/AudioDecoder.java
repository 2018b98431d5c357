package com.zenvelor.mediacodec;

/**
 * The audio decoder under the names {@link MediaGrabber} reads it by: {@link MediaAudioDecoderEx},
 * whose track is read at once; its output is the resampled stereo pcm.
 */
public class AudioDecoder extends MediaAudioDecoderEx {

    public AudioDecoder(String filePath) {
        super(filePath);
        // Reads the track in the constructor, so the rates and channel count can be asked for
        // before the first grab.
        initDecoder();
    }

    /**
     * This and getSampleRate describe the resampled output, not the file's own track.
     */
    public int getChannelCount() {
        return getOutputChannelCount();
    }

    public int getSampleRate() {
        return getOutputRateInHz();
    }

    public int getSelfSampleRate() {
        return getSelfRateInHz();
    }

    /**
     * The timestamp is in microseconds.
     */
    public void restart(long timestampUs) {
        reset(timestampUs);
    }

    public boolean grabFrame(MediaFrame mediaFrame) {
        return grabFrame(mediaFrame, null);
    }
}
