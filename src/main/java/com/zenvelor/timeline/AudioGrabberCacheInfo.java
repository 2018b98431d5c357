/*
 * Immutable holder for one stage's grabber together with facts about its source. It stores the
 * stage id, grabber, path, which tracks are present, duration and bitrateMMrt. Every field is
 * private, set once in the constructor and read back only through getters. No setter exists, so a
 * changed source needs a new instance.
 */
package com.zenvelor.timeline;

import com.zenvelor.core.IGrabber;

import java.io.Serializable;

public class AudioGrabberCacheInfo implements Serializable {
    private String stageId;
    /**
     * Because the class is Serializable, serializing an instance also serializes this grabber. Its
     * runtime class must therefore be serializable, or writing fails with
     * NotSerializableException.
     */
    private IGrabber videoGrabber;
    private String videoPath;
    private boolean hasVideoTrack;
    private boolean hasAudioTrack;
    private long videoDuration;
    private int bitrateMMrt;

    /**
     * No argument is checked, so null ids, paths or grabbers are stored as given.
     */
    public AudioGrabberCacheInfo(String stageId, IGrabber videoGrabber, String videoPath,
                                 boolean hasVideoTrack, boolean hasAudioTrack,
                                 long videoDuration, int bitrateMMrt) {

        this.stageId = stageId;
        this.videoGrabber = videoGrabber;
        this.videoPath = videoPath;
        this.hasVideoTrack = hasVideoTrack;
        this.hasAudioTrack = hasAudioTrack;
        this.videoDuration = videoDuration;
        this.bitrateMMrt = bitrateMMrt;
    }

    public String getStageId() {
        return stageId;
    }

    public IGrabber getVideoGrabber() {
        return videoGrabber;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public boolean isHasVideoTrack() {
        return hasVideoTrack;
    }

    public boolean isHasAudioTrack() {
        return hasAudioTrack;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public int getBitrateMMrt() {
        return bitrateMMrt;
    }

    /**
     * Includes the grabber's own toString, so the output depends on that implementation.
     */
    @Override
    public String toString() {
        return "AudioGrabberCacheInfo{" +
                "stageId='" + stageId + '\'' +
                ", videoGrabber=" + videoGrabber +
                ", videoPath='" + videoPath + '\'' +
                ", hasVideoTrack=" + hasVideoTrack +
                ", hasAudioTrack=" + hasAudioTrack +
                ", videoDuration=" + videoDuration +
                ", bitrateMMrt=" + bitrateMMrt +
                '}';
    }
}
