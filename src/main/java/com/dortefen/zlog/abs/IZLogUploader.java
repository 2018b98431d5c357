/*
 * Uploads the file a LogFileDesc describes for an action string, then reports an id on success, or
 * an error code and message on failure.
 */
package com.dortefen.zlog.abs;

import com.dortefen.zlog.entity.LogFileDesc;

public interface IZLogUploader {
    void doUpload(String action, UploadResult callback, LogFileDesc logFileDesc);

    interface UploadResult {
        void onSucceed(String id);

        void onFailure(String errCode, String msg);
    }
}
