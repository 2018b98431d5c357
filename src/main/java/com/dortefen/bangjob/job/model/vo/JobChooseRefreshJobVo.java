/*
 * Represents one job row in a refresh-selection list, built by parse from a JSON object with
 * lowercase keys. Every field is a string, and the job type code becomes a display label rather
 * than being kept raw.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class JobChooseRefreshJobVo implements Serializable {
    public static final String SHELVE_STOCK = "-1";  // 待上架
    public static final String SHELVE_GROUNDING = "1";  // 已上架
    public static final String SHELVE_DOWN = "0";  // 下架

    private String jobId;
    private String jobTitle;
    private String workplace;
    private String jobType;
    private String sal;
    private String experience;
    private String updateTime;
    private String state;
    private String shelve;

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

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

    public String getWorkplace() {
        return workplace;
    }

    public void setWorkplace(String workplace) {
        this.workplace = workplace;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setShelve(String shelve) {
        this.shelve = shelve;
    }

    public String getShelve() {
        return shelve;
    }

    /**
     * Missing keys become empty strings through optString, so no field ends up null. The argument
     * itself is used without a null check, so it must not be null.
     */
    public static JobChooseRefreshJobVo parse(JSONObject jObject){
    	JobChooseRefreshJobVo jobVo = new JobChooseRefreshJobVo();
    	jobVo.setJobId(jObject.optString("jobid"));
    	jobVo.setJobTitle(jObject.optString("jobtitle"));
    	jobVo.setExperience(jObject.optString("experience"));
    	jobVo.setWorkplace(jObject.optString("workplace"));
    	// Only a jobtype of exactly "0" gives the part-time label 兼职; "1", any other value or a
    	// missing key gives the full-time label 全职.
    	if("0".equals(jObject.optString("jobtype"))){
    		jobVo.setJobType("兼职");
    	}else{
    		jobVo.setJobType("全职");
    	}

        // state and shelve are copied as raw strings with no mapping, unlike jobtype.
        jobVo.setState(jObject.optString("state"));
        jobVo.setShelve(jObject.optString("shelve"));
    	jobVo.setSal(jObject.optString("sal"));
    	jobVo.setUpdateTime(jObject.optString("updatetime"));
    	return jobVo;
    }
}
