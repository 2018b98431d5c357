package com.dortefen.client.module.job.detail.vo;

import com.dortefen.client.module.job.detail.task.JobShelfUpTask;

/**
 * The outcome of the quick buy or quick use flow that a shelving may lead to, handed on in place
 * of the server's shelving result.
 */
public class JobSpeedShelfUpDialogVo extends JobShelfUpTask.JobShelfUpResult {
    /**
     * Defaults to false, so an outcome handed on without setSuccess(true) reads as failed.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
