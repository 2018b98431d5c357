/*
 * Serializable salary option holding an id, a description, display text and a selection flag.
 * parseSarLevel builds a list of these from a JSON array.
 */
package com.dortefen.client.framework.constant;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobSalaryVo implements Serializable{
	private static final long serialVersionUID = 7638144742067766073L;

	// 职位薪资 id key
	private String salaryId;
	// 职位薪资 描述
	private String salaryStr;
	// 是否选中
	private boolean selected;
	private String salaryDisplay;

	public String getSalaryId() {
		return salaryId;
	}

	public void setSalaryId(String salaryId) {
		this.salaryId = salaryId;
	}

	public String getSalaryStr() {
		return salaryStr;
	}

	public void setSalaryStr(String salaryStr) {
		this.salaryStr = salaryStr;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Builds a new list in array order and does not use this object's fields. For each element it
	 * reads salid and salstring with optString, which gives empty strings for missing keys.
	 * selected and salaryDisplay are left at their defaults. An empty array gives an empty list.
	 */
	public ArrayList<JobSalaryVo> parseSarLevel(JSONArray data) {
		ArrayList<JobSalaryVo> list = new ArrayList<JobSalaryVo>();
		for (int i = 0; i < data.length(); i++) {
			JobSalaryVo salaryVo = new JobSalaryVo();
			JSONObject obj = data.optJSONObject(i);
			salaryVo.setSalaryId(obj.optString("salid"));
			salaryVo.setSalaryStr(obj.optString("salstring"));
			list.add(salaryVo);
		}
		return list;
	}

	public String getSalaryDisplay() {
		return salaryDisplay;
	}

	public void setSalaryDisplay(String salaryDisplay) {
		this.salaryDisplay = salaryDisplay;
	}
}
