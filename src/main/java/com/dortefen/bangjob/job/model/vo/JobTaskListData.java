/*
 * Data holder for a task list. It keeps a list of IntegralTaskData, one more IntegralTaskData held
 * apart from that list, a text value and three int point counts, each behind a plain getter and
 * setter.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.List;

public class JobTaskListData {

    /**
     * Has no initial value, so getTasks returns null until setTasks is called, unlike the lists in
     * JobTaskHeaderData.
     */
    private List<IntegralTaskData> tasks;

    private IntegralTaskData limitTimeTask;

    // 倒计时完成文案
    private String completeNum;

    /**
     * The three int counts read as 0 until their setters are called.
     */
    private int todayAvailableNum;//今日可获得积分

    private int hasGetNum;//已获得积分

    private int availableNum;//可以使用积分

    public List<IntegralTaskData> getTasks() {
        return tasks;
    }

    public void setTasks(List<IntegralTaskData> tasks) {
        this.tasks = tasks;
    }

    public IntegralTaskData getLimitTimeTask() {
        return limitTimeTask;
    }

    public void setLimitTimeTask(IntegralTaskData limitTimeTask) {
        this.limitTimeTask = limitTimeTask;
    }

    public String getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(String completeNum) {
        this.completeNum = completeNum;
    }

    public int getAvailableNum() {
        return availableNum;
    }

    public void setAvailableNum(int availableNum) {
        this.availableNum = availableNum;
    }

    public int getTodayAvailableNum() {
        return todayAvailableNum;
    }

    public void setTodayAvailableNum(int todayAvailableNum) {
        this.todayAvailableNum = todayAvailableNum;
    }

    public int getHasGetNum() {
        return hasGetNum;
    }

    public void setHasGetNum(int hasGetNum) {
        this.hasGetNum = hasGetNum;
    }
}
