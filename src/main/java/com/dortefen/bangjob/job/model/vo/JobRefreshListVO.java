/*
 * Turns one job entry of a refresh-list reply into a serializable value object made of string
 * fields. parse reads each field with optString, so a missing key becomes an empty string. It also
 * turns the numeric job type code into display text before storing it.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class JobRefreshListVO implements Serializable {
    private String jobId; //职位ID
    private String jobTitle; //职位标题
    private String experience; //工作经验成
    private String workPlace; //工作地点
    /**
     * After parse this holds the display text 兼职 or 全职, not the numeric code.
     */
    private String jobType; //职位类型 0:兼职，1:全职
    private String sal; //薪资
    private String freeRefreshNum;//1：可免费刷新，其他：不可免费刷新

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getWorkPlace() {
        return workPlace;
    }

    public void setWorkPlace(String workPlace) {
        this.workPlace = workPlace;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getSal() {
        return sal;
    }

    public void setSal(String sal) {
        this.sal = sal;
    }

    public String getFreeRefreshNum() {
        return freeRefreshNum;
    }

    public void setFreeRefreshNum(String freeRefreshNum) {
        this.freeRefreshNum = freeRefreshNum;
    }

    /**
     * A null object makes the first optString call throw. The catch prints the trace and returns
     * the object with every field still null.
     */
    public static JobRefreshListVO parse(JSONObject object) {
        JobRefreshListVO vo = new JobRefreshListVO();
        try {
            vo.jobId = object.optString("jobid");
            vo.jobTitle = object.optString("jobtitle");
            vo.experience = object.optString("experience");
            vo.workPlace = object.optString("workplace");
            //TODO 这里的常量应该使用string的id
            if ("0".equals(object.optString("jobtype"))) {
                vo.jobType = "兼职";
            } else {
                vo.jobType = "全职";
            }
            vo.sal = object.optString("sal");
            vo.freeRefreshNum = object.optString("freerefreshnum");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return vo;
    }
}
