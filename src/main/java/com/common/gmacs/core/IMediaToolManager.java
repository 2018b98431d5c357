/*
 * Declares media operations: uploading files and images, pausing an upload, and getting a video
 * compression proxy. Upload outcomes arrive through MediaToolManager listener types, and fileSize
 * is an int.
 */
package com.common.gmacs.core;

public interface IMediaToolManager {
    void uploadFile(String fileName,
                    String subBizTag,
                    int fileSize,
                    String localFile,
                    final MediaToolManager.UploadFileListener uploadFileListener);

    void uploadImageFile(String localPath, final MediaToolManager.UploadImageListener uploadImageListener);

    void pauseUpload(String subBiz, String token, int state, final MediaToolManager.UploadFileListener uploadFileListener);

    MediaToolManager.VideoCompressProxy getVideoCompressProxy();
}
