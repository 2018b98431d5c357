/*
 * Holds the video and audio settings that a recorder reads, and instances can be built only
 * through the nested Builder because the constructor is private. Builder starts from the DEFAULT_
 * constants. Most of its setters overwrite one field and return the builder for chaining. build()
 * copies the values into a new instance that has no setters, normalising the input pixel format on
 * the way. The two deprecated getters report the names currently registered in
 * RecorderCodecManager rather than stored values.
 */
package com.zenvelor.recorder;

public class RecorderParameters {
    /**
     * Defaults copied into every new Builder; 800*1000 evaluates to 800000.
     */
    public static final int DEFAULT_WIDTH = 360;
    public static final int DEFAULT_HEIGHT = 360;
    public static final int DEFAULT_FRAME_RATE = 24;
    public static final int DEFAULT_BIT_RATE = 800*1000;

    public static final int DEFAULT_ENCODER_FORMAT = 1;
    /**
     * Only this value and 21 survive build(); build() replaces any other input pixel format with
     * this default.
     */
    public static final int DEFAULT_INPUT_PIXEL_FORMAT = 43;

    public static final boolean DEFAULT_USE_EFFECT = false;
    public static final boolean DEFAULT_USE_SOUND_TOUCH = false;
    public static final boolean DEFAULT_USE_AUDIO_EFFECT = true;

    public static final boolean DEFAULT_ENCODE_DEVICE_ORIENT = false;

    public static final int DEFAULT_AUDIO_SOURCE = 1; //MediaRecorder.AudioSource.MIC

    public static final boolean DEFAULT_USE_VIDEO_ENCRYPTION = false;

    /**
     * The matching deprecated getters do not return these constants; they read the current names
     * from RecorderCodecManager.
     */
    @Deprecated
    public static final String DEFAULT_RECORDER = "FFmpegRecorder";

    @Deprecated
    public static final String DEFAULT_FRAME = "FFmpegFrame";

    private int width;

    private int height;

    private int frameRate;

    private int bitRate;

    private int encoderFormat;

    private int inputPixelFormat;

    private boolean useEffect;

    private int audioSource;

    private boolean useSoundTouch;

    private boolean encodeDeviceOrient;

    private boolean useAudioEffect;

    private boolean useVideoEncryption;

    /**
     * Private so instances come only from Builder.build(); with no setters, the values are fixed
     * once built.
     */
    private RecorderParameters(){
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

    public int getInputPixelFormat() {
        return inputPixelFormat;
    }

    public int getEncoderFormat() {
        return encoderFormat;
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

    public boolean isUseSoundTouch() {
        return useSoundTouch;
    }

    public boolean isEncodeDeviceOrient() {
        return encodeDeviceOrient;
    }

    /**
     * Returns the encryption flag chosen on the builder, which is false unless
     * setVideoEncryption(true) was called.
     */
    public boolean isDefaultUseVideoEncryption() {
        return useVideoEncryption;
    }

    /**
     * Reads RecorderCodecManager on each call, so the result follows whatever muxer is current
     * rather than anything stored in these parameters.
     */
    @Deprecated
    public String getRecorder() {
        return RecorderCodecManager.getCurrentMuxerName();
    }

    @Deprecated
    public String getFrame() {
        return RecorderCodecManager.getCurrentFrameName();
    }

    /**
     * Every field starts at its DEFAULT_ constant, and one builder can produce several independent
     * RecorderParameters.
     */
    public static class Builder {
        //视频生成基本参数
        private int width = DEFAULT_WIDTH;

        private int height = DEFAULT_HEIGHT;

        private int frameRate = DEFAULT_FRAME_RATE;

        private int bitRate = DEFAULT_BIT_RATE;

        private int encoderFormat = DEFAULT_ENCODER_FORMAT;

        private int inputPixelFormat = DEFAULT_INPUT_PIXEL_FORMAT;

        //是否使用效果
        private boolean useEffect = DEFAULT_USE_EFFECT;
        //声音变速参数
        private boolean useSoundTouch = DEFAULT_USE_SOUND_TOUCH;

        //录音设备
        private int audioSource = DEFAULT_AUDIO_SOURCE;

        //音频特效
        private boolean useAudioEffect = DEFAULT_USE_AUDIO_EFFECT;
        //视频方向
        private boolean encodeDeviceOrient = DEFAULT_ENCODE_DEVICE_ORIENT;
        //是否使用加密生成视频
        private boolean useVideoEncryption = DEFAULT_USE_VIDEO_ENCRYPTION;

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

        public Builder setInputPixelFormat(int inputPixelFormat) {
            this.inputPixelFormat = inputPixelFormat;
            return this;
        }

        /**
         * Still stored and copied into the result, unlike the deprecated setFrame and setRecorder.
         */
        @Deprecated
        public Builder setEncoderFormat(int encoderFormat) {
            this.encoderFormat = encoderFormat;
            return this;
        }

        public Builder setAudioSource(int audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        public Builder setUseEffect(boolean useEffect) {
            this.useEffect = useEffect;
            return this;
        }

        public Builder setUseAudioEffect(boolean useAudioEffect) {
            this.useAudioEffect = useAudioEffect;
            return this;
        }

        public Builder setUseSoundTouch(boolean useSoundTouch) {
            this.useSoundTouch = useSoundTouch;
            return this;
        }

        public Builder setEncodeDeviceOrient(boolean encodeDeviceOrient) {
            this.encodeDeviceOrient = encodeDeviceOrient;
            return this;
        }
        public Builder setVideoEncryption(boolean useVideoEncryption) {
            this.useVideoEncryption = useVideoEncryption;
            return this;
        }

        /**
         * Ignores its argument; the frame and muxer names come from RecorderCodecManager instead.
         */
        @Deprecated
        public Builder setFrame(String frame) {
            return this;
        }
        @Deprecated
        public Builder setRecorder(String recorder) {
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values.
         */
        public RecorderParameters build() {
            RecorderParameters parameters = new RecorderParameters();
            parameters.width = this.width;
            parameters.height = this.height;
            parameters.frameRate = this.frameRate;
            parameters.bitRate = this.bitRate;
            parameters.useEffect = this.useEffect;
            parameters.useSoundTouch = this.useSoundTouch;
            parameters.encodeDeviceOrient = encodeDeviceOrient;
            //重置像素格式
            if(useEffect) {
                inputPixelFormat = DEFAULT_INPUT_PIXEL_FORMAT;
            }
            // Any value other than the default or 21 is also reset: 21 without effects stays 21,
            // 21 with effects becomes the default, and 17 becomes the default. The reset is
            // written into the builder's own field, so later builds keep it.
            if(inputPixelFormat != DEFAULT_INPUT_PIXEL_FORMAT && inputPixelFormat != 21) {
                inputPixelFormat = DEFAULT_INPUT_PIXEL_FORMAT;
            }
            parameters.inputPixelFormat = this.inputPixelFormat;
            parameters.encoderFormat = this.encoderFormat;
            parameters.audioSource = this.audioSource;
            parameters.useAudioEffect = this.useAudioEffect;
            parameters.useVideoEncryption=this.useVideoEncryption;
            return parameters;
        }
    }
}
