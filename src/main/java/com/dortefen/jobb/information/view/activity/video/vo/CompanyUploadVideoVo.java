/*
 * Tracks one company video upload: the local file path, the cover URL, the current progress and an
 * UPLOADING or FAIL state. Progress is measured against a maximum of 100 until setMaxProgress
 * supplies a positive value. Getters and setters do no checking.
 */
package com.dortefen.jobb.information.view.activity.video.vo;

import java.io.Serializable;

public class CompanyUploadVideoVo implements Serializable {
    private static final long serialVersionUID = 1065471650110102119L;

    private String localVideoPath; // 本地视频路径
    private String videoCoverUrl; // 视频封面url
    private int currentProgress; // 当前进度
    private STATE currentState; // 当前状态
    private final int MAX_PROGRESS = 100; // 最大进度
    /**
     * -1 means no maximum has been set. Any value of 0 or less makes getMacProgress fall back to
     * MAX_PROGRESS.
     */
    private int maxProgress = -1;

    /**
     * Two states only: in progress or failed.
     */
    public enum STATE {
        UPLOADING, // 视频制作中
        FAIL; // 已失败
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

    public String getLocalVideoPath() {
        return localVideoPath;
    }

    public void setLocalVideoPath(String localVideoPath) {
        this.localVideoPath = localVideoPath;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * Returns the configured maximum if it is positive, otherwise 100. For example,
     * setMaxProgress(250) gives 250, while setMaxProgress(0) or the initial -1 gives 100.
     * currentProgress is not clamped against this value.
     */
    public int getMacProgress() {
        return this.maxProgress <= 0 ? MAX_PROGRESS : this.maxProgress;
    }

}
