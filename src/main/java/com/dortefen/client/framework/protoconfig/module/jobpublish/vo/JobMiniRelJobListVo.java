/*
 * Serializable holder for a compact job list entry with id, title, info, salary and selection
 * state. A parseJobList helper turns a JSON array into a list of these entries. The helper is an
 * instance method but reads no instance state, so even a blank instance can call it.
 */
package com.dortefen.client.framework.protoconfig.module.jobpublish.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobMiniRelJobListVo implements Serializable{
	private String jobId;
	private String jobTitle;
	private String jobInfo;
	private String salary;
	private String salayrId;
	/**
	 * Starts empty while the other strings start null; parseJobList never sets it, so parsed
	 * entries keep the empty value.
	 */
	private String welfareid = "";
	private boolean isSelected;
	/**
	 * Public and never set by parseJobList, so every parsed entry has false.
	 */
	public boolean isButton = false;
	
	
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
	public String getJobInfo() {
		return jobInfo;
	}
	public void setJobInfo(String jobInfo) {
		this.jobInfo = jobInfo;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public String getSalayrId() {
		return salayrId;
	}
	public void setSalayrId(String salayrId) {
		this.salayrId = salayrId;
	}
	public String getSalary() {
		return salary;
	}
	public void setSalary(String salary) {
		this.salary = salary;
	}
	public String getWelfareid() {
		return welfareid;
	}
	public void setWelfareid(String welfareid) {
		this.welfareid = welfareid;
	}
	
	/**
	 * A null jsonJobList throws NullPointerException, and an empty array yields an empty list.
	 */
	public ArrayList<JobMiniRelJobListVo> parseJobList(
			JSONArray jsonJobList) {
		ArrayList<JobMiniRelJobListVo> jobMiniRelJobListVos = new ArrayList<JobMiniRelJobListVo>();
		for(int i = 0;i<jsonJobList.length();i++){
			// Each element must be a JSON object, because optJSONObject gives null otherwise and
			// the setters below would then throw NullPointerException.
			JSONObject itemObject = jsonJobList.optJSONObject(i);
			JobMiniRelJobListVo jobMiniRelJobListVo = new JobMiniRelJobListVo();
			// optString gives an empty string for a missing key, so absent fields become "" rather
			// than null; {"jobid":"7"} yields jobId "7" and jobTitle "".
			jobMiniRelJobListVo.setJobId(itemObject.optString("jobid"));
			jobMiniRelJobListVo.setJobTitle(itemObject.optString("jobtitle"));
			jobMiniRelJobListVo.setJobInfo(itemObject.optString("jobinfo"));
			jobMiniRelJobListVo.setSalary(itemObject.optString("sal"));
			jobMiniRelJobListVo.setSalayrId(itemObject.optString("salid"));
			// A missing isSelect key gives false.
			jobMiniRelJobListVo.setSelected(itemObject.optBoolean("isSelect"));
			jobMiniRelJobListVos.add(jobMiniRelJobListVo);
		}
		
		return jobMiniRelJobListVos;
	}
	
}
