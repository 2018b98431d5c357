/*
 * Job panel actions: switch to a job by id, open the living-job list, or open the add-job dialog
 * with a view status.
 */
package com.dortefen.client.module.video.live.listener;

/**
 * 管理职位弹窗回调
 */
public interface OnLiveInteractJobListener {
    void switchJob(String jobId);

    void openLivingJobDialog();

    void openAddJobDialog(int interactViewStatus);
}
