package com.dortefen.bangjob.common.utils;

import java.io.File;

/**
 * Uploads a picture of a web page (JavaScriptUtils) to the picture server through ImageUploader.
 */
public class UploadUtils {

    public interface IUploadImageCompleteResult {
        /** The picture's position on the server, or null when the upload failed. */
        void onResult(String uploadPictureId);
    }

    /**
     * The outcome arrives through the handler: the position on success, null on error. A null
     * result is allowed, and then the outcome is dropped.
     */
    public static void uploadPicFileForM(File file, final IUploadImageCompleteResult result) {
        new ImageUploader(file, new ImageUploader.ImageUploaderStateChangeHandler() {
            @Override
            public void OnStartUpload() {
            }

            @Override
            public void OnUploadError() {
                if (result != null) {
                    result.onResult(null);
                }
            }

            @Override
            public void OnUploadComplete(String position) {
                if (result != null) {
                    result.onResult(position);
                }
            }
        });
    }
}
