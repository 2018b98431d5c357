/*
 * One work-experience option, a numeric id and its display text, read from a JSON object by the
 * static parse.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class JobInviteJobExperienceVO implements Serializable {

	// 经验Id
	private int experienceId = 0;
	// 经验值
	private String experienceVal = "";

	public int getExperienceId() {
		return experienceId;
	}

	public void setExperienceId(int experienceId) {
		this.experienceId = experienceId;
	}

	public String getExperienceVal() {
		return experienceVal;
	}

	public void setExperienceVal(String experienceVal) {
		this.experienceVal = experienceVal;
	}

	/**
	 * A missing id gives 0 and a missing val an empty string. A null jObject throws inside the
	 * try, so the method returns null instead of an object.
	 */
	public static JobInviteJobExperienceVO parse(JSONObject jObject) {
		JobInviteJobExperienceVO jobinviteExperienceVO = new JobInviteJobExperienceVO();
		try {
			jobinviteExperienceVO.experienceId = jObject.optInt("id", 0);
			jobinviteExperienceVO.experienceVal = jObject.optString("val", "");
		} catch (Exception e) {
			return null;
		}
		return jobinviteExperienceVO;
	}

}
