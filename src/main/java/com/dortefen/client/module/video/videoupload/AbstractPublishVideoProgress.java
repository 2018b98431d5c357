/*
 * Maps the publish stages onto one 0 to 100 progress bar and reports it through updateProgress,
 * which a subclass supplies along with the remaining callbacks: composing fills 0 to 30, the cover
 * upload marks 50, and the video upload fills 50 to 80.
 */
package com.dortefen.client.module.video.videoupload;

import com.dortefen.client.module.video.listener.OnPublishVideoProgressListener;

/**
 * 发布视频进度回调抽象实现
 */
public abstract class AbstractPublishVideoProgress implements OnPublishVideoProgressListener {
    @Override
    public void generateVideoSuccess(String fileName) {
        //  视频生成成功30%
        updateProgress(fileName, 30, 100);
    }

    /**
     * For example, progress 50 gives 30 * 50 / 100 = 15.
     */
    @Override
    public void generateVideoProgress(String fileName, int progress) {
        //  视频生成进度  占比30% 100
        updateProgress(fileName, 30 * progress / 100, 100);
    }

    @Override
    public void uploadImageSuccess(String fileName) {
        //  图片上传成功 50%
        updateProgress(fileName, 50, 100);
    }

    @Override
    public void uploadVideoSuccess(String fileName) {
        //  视频上传成功 80%
        updateProgress(fileName, 80, 100);
    }

    /**
     * For example, 512 of 1024 bytes gives 0.5 * 30 = 15, and adding 30 + 20 yields 65.
     */
    @Override
    public void uploadVideoProgress(String fileName, String uploadTaskId, long curSize, long totalSize) {
        //  视频上传进度 占比30%  50~80
        updateProgress(fileName, (int) (curSize * 1d / totalSize * 30) + 30 + 20, 100);

    }
}
