/*
 * Plain holder for the audio parameters of one stage, keyed by stageId, with a toString that lists
 * every field for logs.
 */
package com.zenvelor.core.struct;

public class AudioInfo {
    public String stageId;

    public int sampleRate;
    public int audioChannels;
    public int audioChannelType;
    public int audioBufferSize;
    public int audioSampleBytes;
    public int audioFormat;

    @Override
    public String toString(){
        // Fields print in declaration order, with stageId quoted and the numbers printed as they
        // are.
        return "AudioInfo{" +
                "stageId='" + stageId + '\'' +
                ", sampleRate=" + sampleRate +
                ", audioChannels=" + audioChannels +
                ", audioChannelType=" + audioChannelType +
                ", audioBufferSize=" + audioBufferSize +
                ", audioSampleBytes=" + audioSampleBytes +
                ", audioFormat=" + audioFormat +
                '}';
    }
}
