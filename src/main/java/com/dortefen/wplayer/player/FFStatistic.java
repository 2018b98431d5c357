package com.dortefen.wplayer.player;

/**
 * Start-up timings of one play, in ms from opening it; -1 for a step that did not happen.
 */
public class FFStatistic {
    /**
     * Each field stays -1 until its setter is called. A -1 therefore means that step never
     * happened during this play.
     */
    private long receiveFirstPacket = -1;
    private long unpackFirstVideo = -1;
    private long unpackFirstAudio = -1;
    private long receiveFirstAudioTime = -1;
    private long receiveFirstVideoTime = -1;
    private long spsPpsUnpackTime = -1;
    private long decodeFirstVideo = -1;
    private long decodeFirstAudio = -1;

    public long getReceiveFirstPacket() {
        return receiveFirstPacket;
    }

    public void setReceiveFirstPacket(long receiveFirstPacket) {
        this.receiveFirstPacket = receiveFirstPacket;
    }

    public long getUnpackFirstVideo() {
        return unpackFirstVideo;
    }

    public void setUnpackFirstVideo(long unpackFirstVideo) {
        this.unpackFirstVideo = unpackFirstVideo;
    }

    public long getUnpackFirstAudio() {
        return unpackFirstAudio;
    }

    public void setUnpackFirstAudio(long unpackFirstAudio) {
        this.unpackFirstAudio = unpackFirstAudio;
    }

    public long getReceiveFirstAudioTime() {
        return receiveFirstAudioTime;
    }

    public void setReceiveFirstAudioTime(long receiveFirstAudioTime) {
        this.receiveFirstAudioTime = receiveFirstAudioTime;
    }

    public long getReceiveFirstVideoTime() {
        return receiveFirstVideoTime;
    }

    public void setReceiveFirstVideoTime(long receiveFirstVideoTime) {
        this.receiveFirstVideoTime = receiveFirstVideoTime;
    }

    public long getSpsPpsUnpackTime() {
        return spsPpsUnpackTime;
    }

    public void setSpsPpsUnpackTime(long spsPpsUnpackTime) {
        this.spsPpsUnpackTime = spsPpsUnpackTime;
    }

    public long getDecodeFirstVideo() {
        return decodeFirstVideo;
    }

    public void setDecodeFirstVideo(long decodeFirstVideo) {
        this.decodeFirstVideo = decodeFirstVideo;
    }

    public long getDecodeFirstAudio() {
        return decodeFirstAudio;
    }

    public void setDecodeFirstAudio(long decodeFirstAudio) {
        this.decodeFirstAudio = decodeFirstAudio;
    }

    @Override
    public String toString() {
        // Only three of the eight timings are printed here. The others are read through their
        // getters.
        return "FFStatistic{receiveFirstPacket=" + receiveFirstPacket + ", decodeFirstVideo=" + decodeFirstVideo
                + ", decodeFirstAudio=" + decodeFirstAudio + '}';
    }
}
