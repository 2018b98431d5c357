/*
 * Serializable holder for the outcome of a task: a status string, a tip, the task id and two worth
 * amounts, each with a getter and setter.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class TaskResultData implements Serializable {


    /**
     * 任务全部完成
     */
    public static final String COMPLETE = "0";
    /**
     * 任务未完成
     */
    public static final String NOT_COMPLETE = "1";
    /**
     * 等待确认
     */
    public static final String WAIT_CONFIRM = "2";

    private static final long serialVersionUID = -6090202412345146285L;
    /**
     * COMPLETE, NOT_COMPLETE and WAIT_CONFIRM are strings, so checks of this field against them
     * need equals rather than ==.
     */
    private String isSuccess;
    private String tip;
    private String taskId;
    /**
     * worth and leftWorth are plain ints with no range check; nothing here keeps leftWorth at or
     * below worth.
     */
    private int worth;
    private int leftWorth;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getWorth() {
        return worth;
    }

    public void setWorth(int worth) {
        this.worth = worth;
    }

    public int getLeftWorth() {
        return leftWorth;
    }

    public void setLeftWorth(int leftWorth) {
        this.leftWorth = leftWorth;
    }

    @Override
    public String toString() {
        // Only the status, tip and task id are printed; worth and leftWorth are left out of this
        // output.
        return "TaskResultData{" +
                "isSuccess='" + isSuccess + '\'' +
                ", tip='" + tip + '\'' +
                ", taskId='" + taskId + '\'' +
                '}';
    }
}
