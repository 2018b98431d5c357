package com.dortefen.jobb.information.view.activity.video.vo;

import java.io.Serializable;

/**
 * 描述：企业视频列表中的一条视频
 **/
public class CompanyVideoListItemVo implements Serializable {
    /**
     * Being Serializable, every field added here must be serializable too, or writing the object
     * throws NotSerializableException.
     */
    private String videoId;
    private String videoUrl;
    private String preview;
    private String tags;
    private String companyName;
    private String createTime;
    /**
     * width and height are 0 when the data leaves them out, so a ratio of them needs a zero check.
     */
    private int width;
    private int height;
    /**
     * The raw status number; its meanings are not set in this class.
     */
    private int status;
    private long duration;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
