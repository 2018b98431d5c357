/*
 * Results of loading messages and uploading a cover: success, with the cover URL for uploads, or
 * failure with error text.
 */
package com.dortefen.client.module.video.live.listener;

public interface IWBStartLiveView {
    void onGetMessageSuccess();

    void onGetMessageFail(String errorMessage);

    void onUploadSuccess(String coverUrl);

    void onUploadFailed(String errorMessage);
}
