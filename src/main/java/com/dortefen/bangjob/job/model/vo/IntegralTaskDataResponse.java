/*
 * Wraps the task list of a response; tasks stays null until it is set.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.List;

public class IntegralTaskDataResponse {

    private List<IntegralTaskData> tasks;

    public List<IntegralTaskData> getTasks() {
        return tasks;
    }

    public void setTasks(List<IntegralTaskData> tasks) {
        this.tasks = tasks;
    }
}
