/*
 * Maps each publishing stage onto one 0–100 progress scale that is passed to updateProgress. Video
 * generation covers 0–30, the image upload jumps to 50, and the video upload runs from 50 to 80.
 */
package com.dortefen.jobb.information.view.activity.video.videoupload;

import com.dortefen.jobb.information.view.activity.video.OnPublishVideoProgressListener;

public abstract class AbstractPublishVideoProgress implements OnPublishVideoProgressListener {
    @Override
    public void generateVideoSuccess(String videoName) {
        updateProgress(videoName, 30,100);
    }

    @Override
    public void generateVideoProgress(String videoName, int progress) {
        // Example: generation at 50% reports 15.
        int upLoadProgress = progress * 30 / 100;
        updateProgress(videoName, upLoadProgress,100);
    }

    @Override
    public void uploadImageSuccess(String videoId) {
        updateProgress(videoId, 50,100);
    }

    @Override
    public void uploadVideoSuccess(String videoId) {
        updateProgress(videoId, 80,100);
    }

    @Override
    public void uploadVideoProgress(String videoId,String path, long uploadedSize, long totalSize) {
        // Example: 600 of 1200 bytes gives 15, which is reported as 65.
        double progress = uploadedSize*1.0/totalSize*30.0;
        updateProgress(videoId, (int)progress+50,100);
    }
}
