/*
 * Export output settings, which the constructor presets to a 360x360 video frame, 44100 Hz stereo
 * audio and a frame rate of 24.
 */
package com.zenvelor.core.struct;

public class ExportInfo {
    public static final Integer VIDEO_OUTPUT_WIDTH = 360;
    /**
     * Height reuses the width constant, so the default frame stays square.
     */
    public static final Integer VIDEO_OUTPUT_HEIGHT = VIDEO_OUTPUT_WIDTH;

    public static final Integer SAMPLE_AUDIO_RATE_IN_HZ = 44100;
    public static final Integer AUDIO_CHANNELS = 2;

    public int videoOutputWidth;
    public int videoOutputHeight;
    public int audioChannels;
    public int sampleAudioRateInHz;
    public double frameRate;

    public ExportInfo(){
        this.videoOutputWidth=VIDEO_OUTPUT_WIDTH;
        this.videoOutputHeight=VIDEO_OUTPUT_HEIGHT;
        this.audioChannels=AUDIO_CHANNELS;
        this.sampleAudioRateInHz=SAMPLE_AUDIO_RATE_IN_HZ;
        this.frameRate=24;
    }

}
