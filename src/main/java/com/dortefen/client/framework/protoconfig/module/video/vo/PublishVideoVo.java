/*
 * State of one video being published: local and uploaded paths, editing data, tags, source,
 * progress and an upload state. update copies another instance's data into this one only when both
 * carry the same video name. The progress ceiling falls back to 100 until a positive maximum has
 * been set.
 */
package com.dortefen.client.framework.protoconfig.module.video.vo;

import java.io.Serializable;

public class PublishVideoVo implements Serializable {
    private static final long serialVersionUID = 1389141788966668235L;

    private String videoName;
    private String exportConfig;
    private String editJsonString;
    private String videoPath;
    private String videoCoverPath;
    private long duration;

    private String videoUrl;
    private String videoConverUrl;
    private String videoTags;
    private int currentProgress;
    private STATE currentState;
    /**
     * Ceiling used by getMacProgress whenever maxProgress is not positive.
     */
    private final int MAX_PROGRESS = 100;
    /**
     * -1 means no maximum has been set yet.
     */
    private int maxProgress = -1;
    private String fromType;


    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getExportConfig() {
        return exportConfig;
    }

    public void setExportConfig(String exportConfig) {
        this.exportConfig = exportConfig;
    }

    public String getEditJsonString() {
        return editJsonString;
    }

    public void setEditJsonString(String editJsonString) {
        this.editJsonString = editJsonString;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoCoverPath() {
        return videoCoverPath;
    }

    public void setVideoCoverPath(String coverPath) {
        this.videoCoverPath = coverPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoConverUrl() {
        return videoConverUrl;
    }

    public void setVideoConverUrl(String videoConverUrl) {
        this.videoConverUrl = videoConverUrl;
    }

    public String getVideoTags() {
        return videoTags;
    }

    public void setVideoTags(String videoTags) {
        this.videoTags = videoTags;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public STATE getCurrentState() {
        return currentState;
    }

    public void setCurrentState(STATE currentState) {
        this.currentState = currentState;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * Returns maxProgress when it is above zero, otherwise 100. For example, setMaxProgress(250)
     * gives 250, while setMaxProgress(0) or the default -1 gives 100.
     */
    public int getMacProgress() {
        return maxProgress > 0 ? maxProgress : MAX_PROGRESS;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    /**
     * Does nothing unless the argument has the same video name; it calls equals on the argument's
     * name. When the names match, it copies state, paths, URLs, tags, export config and edit JSON.
     * Duration, currentProgress and fromType are left as they are.
     */
    public void update(PublishVideoVo publishVideoVo) {
        if (!publishVideoVo.getVideoName().equals(getVideoName()))
            return;
        setCurrentState(publishVideoVo.getCurrentState());
        setVideoPath(publishVideoVo.getVideoPath());
        setVideoUrl(publishVideoVo.getVideoUrl());
        setVideoCoverPath(publishVideoVo.getVideoCoverPath());
        setVideoConverUrl(publishVideoVo.getVideoConverUrl());
        setVideoTags(publishVideoVo.getVideoTags());
        setExportConfig(publishVideoVo.getExportConfig());
        setEditJsonString(publishVideoVo.getEditJsonString());
        // Copies the argument's effective maximum, so a source still at -1 sets this instance to
        // 100 rather than -1.
        setMaxProgress(publishVideoVo.getMacProgress());
    }

    public enum STATE {
        UPLOADING,
        SUCCESS,
        WAITING,
        FAILURE
    }
}
