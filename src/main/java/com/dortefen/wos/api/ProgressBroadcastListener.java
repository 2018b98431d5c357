/*
 * Reports progress to an UploadTask2 through postProgress, replacing the callback's totalBytes
 * with the total given at construction, so a -1 from writeMultipartBody never reaches the task.
 */
package com.dortefen.wos.api;

@SuppressWarnings("deprecation")
class ProgressBroadcastListener implements ProgressListener {
    final WUploader.UploadTask2 task;
    final long total;

    ProgressBroadcastListener(WUploader.UploadTask2 task, long total) {
        this.task = task;
        this.total = total;
    }

    @Override
    public void onProgress(long uploadedBytes, long totalBytes) {
        task.postProgress(uploadedBytes, total);
    }
}
