/*
 * Callbacks for the stages of publishing one video, each tagged with the video's name: composing,
 * cover upload, video upload, the publish request, and failure. The constants split one 0–100
 * progress bar across these stages.
 */
package com.dortefen.jobb.information.view.activity.video;

/**
 * The stage weights add up to the maximum: 20 for the cover, 30 for composing, 30 for the video
 * upload and 20 for publishing give 100. As interface fields they are implicitly public static
 * final.
 */
public interface OnPublishVideoProgressListener {
    /**
     * 最大进度
     */
    public int MAX_PGRERESS = 100;
    /**
     * 上传预览图进度占用百分比
     */
    public int UPLOAD_IMAGE_PROGRESS = 20;
    /**
     * 生成视频所占用的百分比
     */
    public int GENERATE_VIDEO_PROGRESS = 30;
    /**
     * 上传视频进度所占用的百分比
     */
    public int UPLOAD_VIDEO_PROGRESS = 30;
    /**
     * 发布视频进度所占用的百分比
     */
    public int PUBLISH_SUCCESS_PROGRESS = 20;

    /**
     * 视频合成进度
     */
    public void generateVideoProgress(String videoName, int progressValue);

    /**
     * 视频合成完毕
     */
    public void generateVideoSuccess(String videoName);


    /**
     * 视频发布进度更新
     *
     * @param curSize   当前进度
     * @param totalSize 最大进度
     */
    public void updateProgress(String videoName, int curSize, int totalSize);

    /**
     * 上传视频进度
     */
    public void uploadVideoProgress(String videoName, String uploadTaskId, long curSize, long totalSize);

    /**
     * 上传视频成功
     */
    public void uploadVideoSuccess(String videoName);

    /**
     * 上传视频封面成功
     */
    public void uploadImageSuccess(String videoName);


    /**
     * 视频发布成功
     */
    public void publishVideoSuccess(String videoName);

    /**
     * 视频发布失败
     *
     * @param throwable 失败原因
     */
    public void publishError(String videoName, Throwable throwable);


}
