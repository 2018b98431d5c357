/*
 * Callback for publishing a video through generating it, uploading the video and image, and
 * finishing, reporting progress per stage or an error.
 */
package com.dortefen.client.module.video.listener;

public interface OnPublishVideoProgressListener {

    /**
     * The stage weights add up to MAX_PGRERESS: 30 + 30 + 20 + 20 = 100.
     */
    int GENERATE_VIDEO_PROGRESS = 30;
    int UPLOAD_VIDEO_PROGRESS = 30;
    int UPLOAD_IMAGE_PROGRESS = 20;
    int PUBLISH_SUCCESS_PROGRESS = 20;
    int MAX_PGRERESS = 100;

    void generateVideoSuccess(String outPath);

    void generateVideoProgress(String outPath, int progress);

    void uploadVideoSuccess(String netVideoUrl);

    void uploadImageSuccess(String netImageUrl);

    void uploadVideoProgress(String uploadID, String netVideoUrl, long progress, long total);

    void updateProgress(String id, int progress, int total);

    void publishError(String id, Throwable e);

    void publishVideoSuccess(String id);
}
