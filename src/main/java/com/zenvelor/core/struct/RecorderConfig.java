/*
 * Recorder settings for video and audio encoding, built only through static factories because the
 * constructor is private. createH264Config fills every field except videoQuality, which stays 0.
 * createMPEG4Config starts from that result and changes only videoCodec, and createMPEG4HighConfig
 * starts from the MPEG4 result and sets the video bitrate. createRecorderConfig maps a type
 * constant to one of these factories. The sample-format constants and static lists are shared
 * lookup values for audio setup.
 */
package com.zenvelor.core.struct;

import android.media.AudioFormat;

public class RecorderConfig {
    // Video
    public int videoQuality;
    public int videoBitrate;
    public int audioBitrate;
    public int frameRate;
    public int videoCodec;

    // Audio
    public int audioSampleRateInHz;
    public int audioCodec;
    public int audioChannels;
    public int audioChannelType;
    public int audioSampleFormat;
    public int audioBufferSize;

    public int targetWidth;
    public int targetHeight;

    // IO
    public String format;
    /**
     * Every factory assigns this value to format.
     */
    public static final String DEFAULT_CONTAINER_FORMAT = "mp4";
    public static final String h264_CONTAINER_FORMAT = "h264";

    // Audio
    public static final int DEFAULT_AUDIO_SAMPLE_RATE = 44100;
    public static final int DEFAULT_AUDIO_CHANNELS = 2;
    /**
     * Qualified reference to a constant declared further down; as a compile-time constant it
     * resolves to 2.
     */
    public static final int DEFAULT_AUDIO_SAMPLE_FORMAT = RecorderConfig.AV_SAMPLE_FMT_S32;
    /**
     * An Android AudioFormat channel mask for stereo input, not a channel count; the count is kept
     * in DEFAULT_AUDIO_CHANNELS.
     */
    public static final int DEFAULT_AUDIO_CHANNEL_TYPE = AudioFormat.CHANNEL_IN_STEREO;

    // Audio - Sample Format
    public static final int AV_SAMPLE_FMT_NONE = -1;
    public static final int AV_SAMPLE_FMT_U8 = 0;
    public static final int AV_SAMPLE_FMT_S16 = 1; ///< signed 16 bits
    public static final int AV_SAMPLE_FMT_S32 = 2; ///< signed 32 bits
    public static final int AV_SAMPLE_FMT_FLT = 3; ///< float
    public static final int AV_SAMPLE_FMT_DBL = 4; ///< double
    public static final int AV_SAMPLE_FMT_U8P = 5; ///< unsigned 8 bits, planar
    public static final int AV_SAMPLE_FMT_S16P = 6; ///< signed 16 bits, planar
    public static final int AV_SAMPLE_FMT_S32P = 7; ///< signed 32 bits, planar
    public static final int AV_SAMPLE_FMT_FLTP = 8; ///< float, planar
    public static final int AV_SAMPLE_FMT_DBLP = 9; ///< double, planar

    // Video
    public static final int VIDEO_BITRATE_HIGH = 1200000; // 1.2M

    /**
     * Alias of VIDEO_BITRATE_HIGH, so the default is 1200000.
     */
    public static final int DEFAULT_VIDEO_BITRATE = VIDEO_BITRATE_HIGH;
    public static final int DEFAULT_AUDIO_BUFFER_SIZE = 1024;
    public static final int DEFAULT_FRAME_RATE = 24;

    // Target video size
    public static final int DEFAULT_TARGET_VIDEO_WIDTH = 360;
    public static final int DEFAULT_TARGET_VIDEO_HEIGHT = 360;
    public static final int LONG_VIDEO_WIDTH = 360;
    public static final int LONG_VIDEO_HEIGHT = 360;

    public static final int CONFIG_TYPE_MPEG4 = 0;
    /**
     * Evaluates to 1, which createRecorderConfig matches.
     */
    public static final int CONFIG_TYPE_H264 = CONFIG_TYPE_MPEG4 + 1;

    public static int[] SAMPLE_RATE_LIST = {44100, 48000, 22050, 16000, 11025, 8000};
    public static int[] SAMPLE_BUFFER_SIZE_EX  = {980,1024,2048};
    public static short[] SAMPLE_FROMAT_LIST = {AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_PCM_8BIT};
    public static short[] SAMPLE_CHANNEL_LIST = {AudioFormat.CHANNEL_IN_STEREO, AudioFormat.CHANNEL_IN_MONO};

    public static RecorderConfig createH264Config() {
        RecorderConfig config = new RecorderConfig();
        // The container stays mp4 even for the H264 preset.
        config.format = DEFAULT_CONTAINER_FORMAT;
        config.audioSampleRateInHz = DEFAULT_AUDIO_SAMPLE_RATE;
        config.audioCodec = 86018;
        config.audioChannels = DEFAULT_AUDIO_CHANNELS;
        config.audioChannelType = DEFAULT_AUDIO_CHANNEL_TYPE;
        config.audioBitrate = 64000;
        config.audioSampleFormat = DEFAULT_AUDIO_SAMPLE_FORMAT;
        config.audioBufferSize = DEFAULT_AUDIO_BUFFER_SIZE;
        config.frameRate = DEFAULT_FRAME_RATE;
        config.videoBitrate = DEFAULT_VIDEO_BITRATE;
        config.videoCodec = 28;
        config.targetWidth = DEFAULT_TARGET_VIDEO_WIDTH;
        config.targetHeight = DEFAULT_TARGET_VIDEO_HEIGHT;
        return config;
    }

    public static RecorderConfig createMPEG4HighConfig() {
        RecorderConfig config = createMPEG4Config();
        // VIDEO_BITRATE_HIGH equals DEFAULT_VIDEO_BITRATE, so this currently yields the same
        // values as createMPEG4Config.
        config.videoBitrate = VIDEO_BITRATE_HIGH;
        return config;
    }

    public static RecorderConfig createMPEG4Config() {
        // Keeps all the H264 defaults, including the mp4 format and the 360x360 target, so only
        // the codec id differs.
        RecorderConfig config = createH264Config();
        config.videoCodec = 13;

        return config;
    }

    public static RecorderConfig createRecorderConfig(int type) {
        switch (type) {
            case CONFIG_TYPE_MPEG4:
                return createMPEG4Config();
            case CONFIG_TYPE_H264:
                return createH264Config();
            // Any unrecognized type, such as 5 or -1, falls back to the MPEG4 preset.
            default:
                return createMPEG4Config();
        }
    }

    /**
     * Private, so instances come only from the factories above.
     */
    private RecorderConfig() {
    }
}
