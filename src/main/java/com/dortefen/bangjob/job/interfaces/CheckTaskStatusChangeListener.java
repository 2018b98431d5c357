/*
 * Callbacks for a task check: task completion, prompt visibility changes, and a changed string
 * value.
 */
package com.dortefen.bangjob.job.interfaces;

public interface CheckTaskStatusChangeListener {
    //任务完成
    void onTaskFinished();

    //提示框状态改变
    void onDialogStatusChanged(boolean visible);

    void  onValueChange(String value);
}
