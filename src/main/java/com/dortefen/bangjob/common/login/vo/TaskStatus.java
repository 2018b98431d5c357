/*
 * Pairs a launch task index with a status string. The status starts at LaunchTaskStatus.DEFAULT
 * and setStatus replaces it without any check.
 */
package com.dortefen.bangjob.common.login.vo;

public class TaskStatus {

    private int task;
    private String status;

    public TaskStatus(int task) {
        this.task = task;
        status = LaunchTaskStatus.DEFAULT;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTask() {
        return task;
    }

    public String getStatus() {
        return status;
    }
}
