/*
 * One action card with title, id, button text, target url and icon.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class JobManageCardHandle implements Serializable{
	public String title;
	public int id;
	public String btntext;//按钮文字
	public String url;//跳转地址
	public String icon;
	/**
	 * Returns null for a null json; otherwise missing keys give empty strings and an id of 0.
	 */
	public static JobManageCardHandle parse(JSONObject json) {
		JobManageCardHandle jobManageCardHandle = null;
		if (json == null)
			return jobManageCardHandle;
		jobManageCardHandle = new JobManageCardHandle();
		jobManageCardHandle.title = json.optString("title", "");
		jobManageCardHandle.id = json.optInt("id", 0);
		jobManageCardHandle.btntext = json.optString("btntext", "");
		jobManageCardHandle.url = json.optString("url", "");
		jobManageCardHandle.icon = json.optString("icon", "");

		return jobManageCardHandle;
	}
}
