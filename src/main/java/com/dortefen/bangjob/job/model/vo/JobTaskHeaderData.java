/*
 * Plain data holder for a task header: counts, nested operation and sign objects, and two lists,
 * each behind a getter and setter that do no checking. The list getters return the stored list
 * itself, so a caller that adds to it changes this object.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.ArrayList;

public class JobTaskHeaderData {

    private int totalNum;

    private int todayNum;

    private int availableNum;

    private JobTaskOperation operation;

    private JobTaskSignInfo signinfo;

    /**
     * Starts empty, so getOperationList returns a list rather than null unless setOperationList is
     * given null.
     */
    private ArrayList<JobTaskOperaionVo> operationList = new ArrayList<>();

    private boolean isAutoPush;

    /**
     * Kept as an int, unlike the boolean isAutoPush. Its getter returns the raw number without
     * mapping it.
     */
    private int isPushAlert;

    public static final int TASK_ALERT_SHOW = 1;

    public static final int TASK_ALERT_NO_SHOW = 0;

    /**
     * Also starts empty, and the same null rule applies through setCountAndworth.
     */
    private ArrayList<JobTaskSignVo> countAndworth = new ArrayList<>();

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getTodayNum() {
        return todayNum;
    }

    public void setTodayNum(int todayNum) {
        this.todayNum = todayNum;
    }

    public int getAvailableNum() {
        return availableNum;
    }

    public void setAvailableNum(int availableNum) {
        this.availableNum = availableNum;
    }

    public JobTaskOperation getOperation() {
        return operation;
    }

    public void setOperation(JobTaskOperation operation) {
        this.operation = operation;
    }

    public JobTaskSignInfo getSigninfo() {
        return signinfo;
    }

    public void setSigninfo(JobTaskSignInfo signinfo) {
        this.signinfo = signinfo;
    }

    public ArrayList<JobTaskOperaionVo> getOperationList() {
        return operationList;
    }

    public void setOperationList(ArrayList<JobTaskOperaionVo> operationList) {
        this.operationList = operationList;
    }

    /**
     * This boolean accessor pair follows bean naming: isAutoPush and setAutoPush both address the
     * isAutoPush field.
     */
    public boolean isAutoPush() {
        return isAutoPush;
    }

    public void setAutoPush(boolean autoPush) {
        isAutoPush = autoPush;
    }

    public int getIsPushAlert() {
        return isPushAlert;
    }

    public void setIsPushAlert(int isPushAlert) {
        this.isPushAlert = isPushAlert;
    }

    public ArrayList<JobTaskSignVo> getCountAndworth() {
        return countAndworth;
    }

    public void setCountAndworth(ArrayList<JobTaskSignVo> countAndworth) {
        this.countAndworth = countAndworth;
    }
}
