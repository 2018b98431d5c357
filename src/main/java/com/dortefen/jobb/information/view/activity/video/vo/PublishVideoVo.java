/*
 * Tracks a video being published: progress against a maximum, a four-value STATE, local video and
 * cover paths, duration, remote URLs, tags, a name, an edit export config and JSON, and fromType.
 * update() copies a newer snapshot onto this one only when both have the same videoName, so the
 * name acts as the matching key. The progress maximum stays 100 unless a positive value is set.
 */
package com.dortefen.jobb.information.view.activity.video.vo;

import java.io.Serializable;

// 实体对象 不需要混淆
public class PublishVideoVo implements Serializable {
    private static final long serialVersionUID = 1389141788966668235L;
    private int currentProgress; // 当前进度
    private STATE currentState; // 当前状态
    private final int MAX_PROGRESS = 100; // 最大进度
    /**
     * -1 means no maximum has been set.
     */
    private int maxProgress = -1;

    /**
     * Four states. Nothing in this class restricts the order in which setCurrentState moves
     * between them.
     */
    public enum STATE {
        UPLOADING, // 视频制作中
        SUCCESS, // 已制作成功
        WAITING, // 等待制作
        FAILURE; // 已失败
    }

    private String videoPath;
    private String videoCoverPath;
    private long duration;
    private String videoUrl;
    private String videoConverUrl;
    private String videoTags;
    private String videoName;

    /**
     * 视频编辑
     */
    private String exportConfig;
    private String editJsonString;


    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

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

    public void setVideoCoverPath(String videoCoverPath) {
        this.videoCoverPath = videoCoverPath;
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
     * Returns maxProgress if it is positive, otherwise MAX_PROGRESS. For example, -1 or 0 give
     * 100, and 300 gives 300.
     */
    public int getMacProgress() {
        return this.maxProgress <= 0 ? MAX_PROGRESS : this.maxProgress;
    }


    /**
     * Merges fields from newPublishVideoVo when the two videoName values are equal.
     * newPublishVideoVo and its videoName must not be null, since equals is called on that name. A
     * null videoName here never matches. currentProgress, duration, fromType and videoName are not
     * copied, so this object keeps its own progress count.
     */
    public void update(PublishVideoVo newPublishVideoVo) {
        if (newPublishVideoVo.getVideoName().equals( this.getVideoName())) {
            this.setCurrentState(newPublishVideoVo.getCurrentState());
            this.setVideoPath(newPublishVideoVo.getVideoPath());
            this.setVideoUrl(newPublishVideoVo.getVideoUrl());
            this.setVideoCoverPath(newPublishVideoVo.getVideoCoverPath());
            this.setVideoConverUrl(newPublishVideoVo.getVideoConverUrl());
            this.setVideoTags(newPublishVideoVo.getVideoTags());
            this.setExportConfig(newPublishVideoVo.getExportConfig());
            this.setEditJsonString(newPublishVideoVo.getEditJsonString());
            // Copies the effective maximum, not the raw field. An unset -1 on the source therefore
            // arrives here as 100 and is stored as a fixed value.
            this.setMaxProgress(newPublishVideoVo.getMacProgress());
        }
    }
}
