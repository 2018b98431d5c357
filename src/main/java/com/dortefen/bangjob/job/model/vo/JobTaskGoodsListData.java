package com.dortefen.bangjob.job.model.vo;

import java.util.List;

/**
 * The task page's goods store: its title and goods, and the integral tasks.
 */
public class JobTaskGoodsListData {

    private String title;
    /**
     * list holds the goods and tasks the integral tasks; both are null until set, with no empty
     * default.
     */
    private List<Goods> list;
    private List<IntegralTaskData> tasks;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Goods> getList() {
        return list;
    }

    public void setList(List<Goods> list) {
        this.list = list;
    }

    public List<IntegralTaskData> getTasks() {
        return tasks;
    }

    public void setTasks(List<IntegralTaskData> tasks) {
        this.tasks = tasks;
    }
}
