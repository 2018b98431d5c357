/*
 * Holds the settings for a live push session: video size, frame rate, bit rate, reconnect retries,
 * camera facing, audio source and effect switches. Instances come only from Builder, whose fields
 * start at the DEFAULT_ constants, so any setting not given keeps its default. build copies each
 * field across and normalises the input pixel format on the way. Only adaptive bitrate can still
 * be changed on a built instance.
 */
package com.zenvelor.pusherwrapper.sessionlive.api.param;

import android.media.MediaCodecInfo;
import android.media.MediaRecorder;

/**
 *  pusher param , support: reConnect, dynamicBitrate, audio source<p>
 */
@SuppressWarnings("unused")
public class SessionLiveParam {
    public static final int DEFAULT_WIDTH = 360;
    public static final int DEFAULT_HEIGHT = 640;
    public static final int DEFAULT_FRAME_RATE = 15;
    /**
     * 800 * 1000 = 800,000 bits per second.
     */
    public static final int DEFAULT_BIT_RATE = 800 * 1000; // bps
    public static final int DEFAULT_RETRY_COUNT = 5;
    public static final int DEFAULT_RETRY_INTERVAL = 3;
    public static final boolean DEFAULT_USE_EFFECT = false;
    /**
     * This is also the fallback that build uses for any pixel format other than 43 or 21.
     */
    public static final int DEFAULT_INPUT_PIXEL_FORMAT = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
    public static final boolean DEFAULT_USE_ADAPTIVE_BITRATE = false;
    public static final int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    public static final boolean DEFAULT_USE_AUDIO_EFFECT = true;


    private int width;
    private int height;
    private int frameRate;
    private int bitRate;
    private int retryCount;
    private int retryInterval;
    private int inputPixelFormat;
    private int audioSource;

    private boolean useEffect;
    private boolean useAdaptiveBitrate;
    private boolean useAudioEffect;
    /**
     * Defaults to true, as in Builder, so the front camera is used unless isFront(false) is set.
     */
    private boolean isFront = true;

    /**
     * Private so that instances are made only by Builder.build.
     */
    private SessionLiveParam(){

    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getBitRate() {
        return bitRate;
    }

    public boolean isUseEffect() {
        return useEffect;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isUseAdaptiveBitrate() {
        return useAdaptiveBitrate;
    }

    /**
     * This is the one setter on a built instance; the other values are fixed once build returns.
     */
    public void setUseAdaptiveBitrate(boolean useAdaptiveBitrate) {
        this.useAdaptiveBitrate = useAdaptiveBitrate;
    }

    public int getRetryInterval() {
        return retryInterval;
    }

    /**
     * Returns the value after build's normalisation: 43, 21 or DEFAULT_INPUT_PIXEL_FORMAT.
     */
    public
    @Deprecated
    int getInputPixelFormat() {
        return inputPixelFormat;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public boolean isUseAudioEffect() {
        return useAudioEffect;
    }

    public boolean isFront() {
        return isFront;
    }

    /**
     * Collects settings through chained setters that each return this. Width, height, rates,
     * retries and audio source are passed through as given, without checks.
     */
    public static class Builder {
        private int width = DEFAULT_WIDTH;
        private int height = DEFAULT_HEIGHT;
        private int frameRate = DEFAULT_FRAME_RATE;
        private int bitRate = DEFAULT_BIT_RATE;
        private boolean useEffect = DEFAULT_USE_EFFECT;
        private int inputPixelFormat = DEFAULT_INPUT_PIXEL_FORMAT;
        private int retryCount = DEFAULT_RETRY_COUNT;
        private int retryInterval = DEFAULT_RETRY_INTERVAL;
        private boolean useAdaptiveBitrate = DEFAULT_USE_ADAPTIVE_BITRATE;
        private int audioSource = DEFAULT_AUDIO_SOURCE;
        private boolean useAudioEffect = DEFAULT_USE_AUDIO_EFFECT;
        private boolean isFront = true;

        public Builder() {}

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder setBitRate(int bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        public
        @Deprecated
        Builder setUseEffect(boolean useEffect) {
            this.useEffect = useEffect;
            return this;
        }

        public
        @Deprecated
        Builder setInputPixelFormat(int format) {
            this.inputPixelFormat = format;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }


        public Builder setRetryInterval(int retryInterval) {
            this.retryInterval = retryInterval;
            return this;
        }

        public Builder setUseAdaptiveBitrate(boolean useAdaptiveBitrate) {
            this.useAdaptiveBitrate = useAdaptiveBitrate;
            return this;
        }

        public Builder setAudioSource(int audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        public Builder setUseAudioEffect(boolean useAudioEffect) {
            this.useAudioEffect = useAudioEffect;
            return this;
        }

        /**
         * Named like a getter, but sets the camera facing and returns the builder.
         */
        public Builder isFront(boolean front) {
            isFront = front;
            return this;
        }

        /**
         * Creates a new param on each call, so one builder can produce several instances.
         */
        public SessionLiveParam build() {
            SessionLiveParam param = new SessionLiveParam();
            param.width = width;
            param.height = height;
            param.frameRate = frameRate;
            param.bitRate = bitRate;
            param.useEffect = useEffect;


            param.retryCount = retryCount;
            param.retryInterval = retryInterval;
            param.useAdaptiveBitrate = useAdaptiveBitrate;


            // Turning on useEffect forces format 43 and overrides any setInputPixelFormat value.
            // Because this writes the builder's own field, 43 stays for later build calls even if
            // useEffect is turned off again.
            if (useEffect) {
                inputPixelFormat = 43;
            }
            // only formats 43 and 21 are accepted, anything else falls back to the default
            if (inputPixelFormat != 43 && inputPixelFormat != 21) {
                // Example: setInputPixelFormat(19) with useEffect false gives 19, which is neither
                // 43 nor 21, so the param gets DEFAULT_INPUT_PIXEL_FORMAT instead.
                inputPixelFormat = DEFAULT_INPUT_PIXEL_FORMAT;
            }
            param.inputPixelFormat = inputPixelFormat;
            param.audioSource = audioSource;
            param.useAudioEffect = useAudioEffect;

            param.isFront = isFront;

            return param;
        }
    }

    @Override
    public String toString() {
        // Lists every field, including the deprecated ones, for logging.
        return "SessionLiveParam{" +
                "width=" + width +
                ", height=" + height +
                ", frameRate=" + frameRate +
                ", bitRate=" + bitRate +
                ", inputPixelFormat=" + inputPixelFormat +
                ", retryCount=" + retryCount +
                ", retryInterval=" + retryInterval +
                ", audioSource=" + audioSource +
                ", useEffect=" + useEffect +
                ", useAdaptiveBitrate=" + useAdaptiveBitrate +
                ", useAudioEffect=" + useAudioEffect +
                ", isFront=" + isFront +
                '}';
    }
}
