/*
 * Holds stream settings for the pusher and is built only through Builder. Builder starts every
 * field at the matching DEFAULT_ constant and limits the input pixel format in build. The one
 * field a built object can still change is the adaptive bitrate flag, through
 * setUseAdaptiveBitrate.
 */
package com.zenvelor.pusher;

import android.media.MediaRecorder;

public class PusherParameters {
    /**
     * Private so that instances come only from Builder.build.
     */
    private PusherParameters() {
    }

    private int width;
    private int height;
    private int frameRate;
    private int bitRate;
    private int retryCount;
    private int retryInterval;
    private int inputPixelFormat;
    private int audioSource;
    private boolean useEffect;
    private boolean useAudioEffect;
    private boolean useAdaptiveBitrate;

    public static final boolean DEFAULT_USE_EFFECT = false;
    public static final boolean DEFAULT_USE_AUDIO_EFFECT = true;
    public static final boolean DEFAULT_USE_ADAPTIVE_BITRATE = false;
    /**
     * Only this value and 43 survive build; any other pixel format is replaced by this one.
     */
    public static final int DEFAULT_INPUT_PIXEL_FORMAT = 21;
    public static final int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;//MediaRecorder.AudioSource.MIC
    public static final int DEFAULT_WIDTH = 360;//360
    public static final int DEFAULT_HEIGHT = 640;//640
    public static final int DEFAULT_RETRY_COUNT = 5;//5
    public static final int DEFAULT_RETRY_INTERVAL = 3;//3
    public static final int DEFAULT_FRAME_RATE = 15;//15
    /**
     * build passes bit rate, size, frame rate and retry values through as given, with no range
     * check.
     */
    public static final int DEFAULT_BIT_RATE = 800000;

    /**
     * The only setter on a built object, so this flag can change after build while every other
     * setting stays fixed.
     */
    public void setUseAdaptiveBitrate(boolean useAdaptiveBitrate) {
        this.useAdaptiveBitrate = useAdaptiveBitrate;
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

    public int getRetryCount() {
        return retryCount;
    }

    public int getRetryInterval() {
        return retryInterval;
    }
    /**
     * Returns the value left by build, which is always 43 or 21.
     */
    @Deprecated
    public int getInputPixelFormat() {
        return inputPixelFormat;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public boolean isUseEffect() {
        return useEffect;
    }

    public boolean isUseAudioEffect() {
        return useAudioEffect;
    }

    public boolean isUseAdaptiveBitrate() {
        return useAdaptiveBitrate;
    }

    /**
     * Collects settings through chained setters; any field not set keeps its DEFAULT_ value.
     */
    public static class Builder {
        private int width = DEFAULT_WIDTH;
        private int height = DEFAULT_HEIGHT;
        private int frameRate = DEFAULT_FRAME_RATE;
        private int bitRate = DEFAULT_BIT_RATE;
        private int retryCount = DEFAULT_RETRY_COUNT;
        private int retryInterval = DEFAULT_RETRY_INTERVAL;
        private int inputPixelFormat = DEFAULT_INPUT_PIXEL_FORMAT;
        private int audioSource = DEFAULT_AUDIO_SOURCE;
        private boolean useEffect = DEFAULT_USE_EFFECT;
        private boolean useAudioEffect = DEFAULT_USE_AUDIO_EFFECT;
        private boolean useAdaptiveBitrate = DEFAULT_USE_ADAPTIVE_BITRATE;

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

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setRetryInterval(int retryInterval) {
            this.retryInterval = retryInterval;
            return this;
        }

        /**
         * Any value is accepted here; build replaces values other than 43 and 21.
         */
        @Deprecated
        public Builder setInputPixelFormat(int inputPixelFormat) {
            this.inputPixelFormat = inputPixelFormat;
            return this;
        }

        public Builder setAudioSource(int audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        /**
         * Turning this on forces the pixel format to 43 in build, overriding setInputPixelFormat.
         */
        @Deprecated
        public Builder setUseEffect(boolean useEffect) {
            this.useEffect = useEffect;
            return this;
        }

        public Builder setUseAudioEffect(boolean useAudioEffect) {
            this.useAudioEffect = useAudioEffect;
            return this;
        }

        public Builder setUseAdaptiveBitrate(boolean useAdaptiveBitrate) {
            this.useAdaptiveBitrate = useAdaptiveBitrate;
            return this;
        }

        /**
         * Copies the builder's fields into a new object and limits the pixel format on the way.
         * Examples: setUseEffect(true) with format 21 builds 43; format 17 without the effect
         * builds 21; format 43 without the effect stays 43. The chosen format is written back into
         * the builder's own field, so a later build starts from it: after a build with the effect
         * on, turning the effect off still builds 43.
         */
        public PusherParameters build() {
            PusherParameters parameters = new PusherParameters();
            parameters.width = width;
            parameters.height = height;
            parameters.frameRate = frameRate;
            parameters.bitRate = bitRate;
            parameters.useEffect = useEffect;
            parameters.retryCount = retryCount;
            parameters.retryInterval = retryInterval;
            parameters.useAdaptiveBitrate = useAdaptiveBitrate;
            // 使用特效时固定为43，其余只接受43或21
            if(useEffect){
                inputPixelFormat = 43;
            }
            // Runs after the effect check, so a forced 43 always passes.
            if(inputPixelFormat != 43 && inputPixelFormat != DEFAULT_INPUT_PIXEL_FORMAT){
                inputPixelFormat = DEFAULT_INPUT_PIXEL_FORMAT;
            }
            parameters.inputPixelFormat = inputPixelFormat;
            parameters.audioSource = audioSource;
            parameters.useAudioEffect = useAudioEffect;
            return parameters;
        }
    }
}
