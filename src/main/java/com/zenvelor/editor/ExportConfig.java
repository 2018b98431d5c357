/*
 * Encoding settings for one export. The Builder fixes output size, bitrate, encoder format and
 * save path, while volumes, speed, rotation degree and display mode have setters for changes after
 * build. The private constructor applies the volume and speed defaults and marks the size as
 * adaptive. build clears that flag whenever a width or height is given and aligns both sides to
 * 16.
 */
package com.zenvelor.editor;

/**
 * desc   : 导出视频的配置
 */
public class ExportConfig {
    private int width;

    private int height;

    private float videoVolume;

    private float musicVolume;

    private float speed;

    private int degree;

    private int bitRate;

    private int encoderFormat;

    private String videoSavePath;

    private int displayMode;

    /**
     * True only when both sides were 0, leaving width and height at 0 for the export side to
     * choose; it is set in the constructor and cleared by build.
     */
    private boolean adaptiveResolution;

    public static final float DEFAULT_VIDEO_VOLUME = 0.5f;

    public static final float DEFAULT_MUSIC_VOLUME = 0.5f;

    public static final float DEFAULT_VIDEO_SPEED = 1f;

    public static final int DEFATULT_VIDEO_DEGREE = 0;

    public static final int DEFAULT_WIDTH = 540;

    public static final int DEFAULT_HEIGHT = 960;

    public static final int DEFATULT_DISPLAY_MODE = 1;

    public static final Integer DEFAULT_BIT_RATE = 1200000;

    public static final int DEFAULT_ENCODER_FORMAT = 1;

    /**
     * degree and displayMode are not set here, so they hold 0 until setVideoDegree or
     * setDisplayMode is called.
     */
    private ExportConfig() {
        this.videoVolume = DEFAULT_VIDEO_VOLUME;
        this.musicVolume = DEFAULT_MUSIC_VOLUME;
        this.speed = DEFAULT_VIDEO_SPEED;
        this.adaptiveResolution = true;
    }

    public boolean isAdaptiveResolution() {
        return adaptiveResolution;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getSpeed() {
        return speed;
    }

    public int getDegree() {
        return degree;
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getEncoderFormat() {
        return encoderFormat;
    }

    public String getVideoSavePath() {
        return videoSavePath;
    }

    public float getVideoVolume() {
        return videoVolume;
    }

    public float getMusicVolume() {
        return musicVolume;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setVideoVolume(float videoVolume) {
        this.videoVolume = videoVolume;
    }

    public void setMusicVolume(float musicVolume) {
        this.musicVolume = musicVolume;
    }

    public void setVideoSpeed(float videoSpeed) {
        this.speed = videoSpeed;
    }

    public void setVideoDegree(int videoDegree) {
        this.degree = videoDegree;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public static class Builder {
        private String videoSavePath;

        private int width = DEFAULT_WIDTH;

        private int height = DEFAULT_HEIGHT;

        /**
         * Unboxed from the Integer constant, so an unchanged Builder exports at 1200000 and
         * 540x960.
         */
        private int bitRate = DEFAULT_BIT_RATE;

        private int encoderFormat = DEFAULT_ENCODER_FORMAT;

        public Builder setWidth(int Width) {
            this.width = Width;
            return this;
        }

        public Builder setHeight(int Height) {
            this.height = Height;
            return this;
        }

        public Builder setBitRate(int BitRate) {
            this.bitRate = BitRate;
            return this;
        }

        public Builder setEncoderFormat(int format) {
            this.encoderFormat = format;
            return this;
        }

        public Builder setVideoSavePath(String path) {
            this.videoSavePath = path;
            return this;
        }

        public ExportConfig build() {
            ExportConfig config = new ExportConfig();
            //宽、高外部设置都为0时由sdk自动设置，否则按16对齐使用外部设置的宽高
            if (width != 0 || height != 0) {
                config.adaptiveResolution = false;
                config.width = (width + 15) / 16 * 16;
                config.height = (height + 15) / 16 * 16;
            }
            config.bitRate = bitRate;
            config.encoderFormat = encoderFormat;
            config.videoSavePath = videoSavePath;
            return config;
        }
    }
}
