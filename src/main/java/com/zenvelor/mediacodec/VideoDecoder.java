package com.zenvelor.mediacodec;

/**
 * The video decoder under the names {@link MediaGrabber} reads it by: {@link MediaVideoDecoderEx},
 * whose track is read at once so that the grabber can take the size, rate and bitrate from it.
 */
public class VideoDecoder extends MediaVideoDecoderEx {

    public VideoDecoder(String filePath, int maxWidth, int maxHeight) {
        super(filePath, maxWidth, maxHeight);
        // Read at construction, so size, rate and bitrate are there for the grabber at once.
        initExtractorParams();
    }

    public void useTextureMode(boolean useTextureMode) {
        setUseTextureMode(useTextureMode);
    }

    /**
     * The timestamp is in microseconds.
     */
    public void restart(long timestampUs) {
        reset(timestampUs, null);
    }

    public void release() {
        release(null);
    }

    public boolean grabFrame(MediaFrame mediaFrame) {
        return grabFrame(mediaFrame, null);
    }
}
