/*
 * Holds one selectable report reason. parse copies "id" and "reason" only when they are present,
 * otherwise the empty-string defaults stay, and isselect stays false for the caller to set.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class JobReporStateVo implements Serializable{
	public String reportid = "";
	public String reportstr = "";
	public boolean isselect = false;
	public static JobReporStateVo parse(JSONObject json){
		JobReporStateVo vo = new JobReporStateVo();
		try {
			if(json.has("id")){
				vo.reportid = json.getString("id");
			}
			if(json.has("reason")){
				vo.reportstr = json.getString("reason");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return vo;
	}
}
