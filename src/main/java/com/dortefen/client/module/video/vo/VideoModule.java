package com.dortefen.client.module.video.vo;

/**
 * What a player view shows: the video's address, its cover picture and its size.
 */
public class VideoModule {
    private String videoUrl;
    private String videoCoverImg;
    /**
     * Width and height stay 0 when never set, so a caller that derives an aspect ratio must guard
     * against the zero.
     */
    private int width;
    private int height;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoCoverImg() {
        return videoCoverImg;
    }

    public void setVideoCoverImg(String videoCoverImg) {
        this.videoCoverImg = videoCoverImg;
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
}
