/*
 * Serializable bean for the free refresh effect: a job list, a show flag and two tip strings, each
 * read and replaced through a getter and setter.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 免费刷新效果的数据类
 */
public class FreeRefreshEffectVO implements Serializable {


    /**
     * 岗位的数组集合
     */
    private ArrayList<JobRefreshListVO> jobList = new ArrayList<>();

    /**
     * 是否需要显示
     */
    private int needshow;

    /**
     * 刷新的次数文案
     */
    private String refreshnumtips;

    /**
     * 刷新效果的文案
     */
    private String refreshcosttips;


    public ArrayList<JobRefreshListVO> getJobList() {
        return jobList;
    }

    /**
     * jobList starts as an empty list, but this setter stores whatever it is given, including
     * null. After a set, getJobList may therefore return null.
     */
    public void setJobList(ArrayList<JobRefreshListVO> jobList) {
        this.jobList = jobList;
    }

    public int getNeedshow() {
        return needshow;
    }

    public void setNeedshow(int needshow) {
        this.needshow = needshow;
    }

    public String getRefreshnumtips() {
        return refreshnumtips;
    }

    public void setRefreshnumtips(String refreshnumtips) {
        this.refreshnumtips = refreshnumtips;
    }

    public String getRefreshcosttips() {
        return refreshcosttips;
    }

    public void setRefreshcosttips(String refreshcosttips) {
        this.refreshcosttips = refreshcosttips;
    }
}
