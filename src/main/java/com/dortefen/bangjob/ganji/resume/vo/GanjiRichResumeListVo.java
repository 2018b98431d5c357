/*
 * Carries one page of the resume list plus side data, filled by parse from the top-level JSON of a
 * response. parse sets only the scalar fields and the search condition; the list itself is
 * supplied through setList. The condition object is created on first parse and then updated in
 * place, so repeated parse calls on the same instance keep earlier values for keys that are
 * absent.
 */
package com.dortefen.bangjob.ganji.resume.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简历列表数据
 * 
 */
public class GanjiRichResumeListVo implements Serializable {

	private static final long serialVersionUID = 8340040734648387462L;
	
	private ArrayList<GanjiResumeListItemVo> list;
	private int effectDeliver;
	private boolean jlssguide;
	private GanjiSearchResumeConditionVo condition;
	private int nearbynum;
	
	public ArrayList<GanjiResumeListItemVo> getList() {
		return list;
	}

	public void setList(ArrayList<GanjiResumeListItemVo> list) {
		this.list = list;
	}

	public int getEffectDeliver() {
		return effectDeliver;
	}

	public void setEffectDeliver(int effectDeliver) {
		this.effectDeliver = effectDeliver;
	}

	public boolean isJlssguide() {
		return jlssguide;
	}

	public void setJlssguide(boolean jlssguide) {
		this.jlssguide = jlssguide;
	}

	public GanjiSearchResumeConditionVo getCondition() {
		return condition;
	}

	public void setCondition(GanjiSearchResumeConditionVo condition) {
		this.condition = condition;
	}

	public int getNearbynum() {
		return nearbynum;
	}

	public void setNearbynum(int nearbynum) {
		this.nearbynum = nearbynum;
	}

	/**
	 * A null object changes nothing. Any non-null object creates the condition first, so after
	 * such a call getCondition is non-null even when the JSON holds neither searchcate nor
	 * searchlocal.
	 */
	public void parse(JSONObject object) throws JSONException{
		if (object == null) {
			return;
		}
		if (condition == null) {
			condition = new GanjiSearchResumeConditionVo();
		}
		if(object.has("effectDeliver"))
			this.effectDeliver = object.optInt("effectDeliver");
		if(object.has("jlssguide"))
			this.jlssguide = object.optBoolean("jlssguide");
		if(object.has("nearbynum"))
			this.nearbynum= object.optInt("nearbynum");
		// searchcatelevel decides which pair of condition fields gets the id and name. Level 1
		// sets majorId and majorName, level 2 sets tagId and tagName, and any other level, a
		// missing one read as 0 included, changes nothing. For example, level 2 with id 15 calls
		// setTagId(15).
		if(object.has("searchcate")){
			// getJSONObject throws JSONException if searchcate is not an object. The method
			// declares it, so the exception reaches the caller, and the scalar fields set above
			// stay changed.
			JSONObject obj = object.getJSONObject("searchcate");
			int catelevel = obj.optInt("searchcatelevel");
			int cateid = obj.optInt("searchcateid");
			String catename = obj.optString("searchcatename");
			if(catelevel==1){
				condition.setMajorId(cateid);
				condition.setMajorName(catename);
			}else if(catelevel==2){
				condition.setTagId(cateid);
				condition.setTagName(catename);
			}
		}
		if(object.has("searchlocal")){
			JSONObject obj = object.getJSONObject("searchlocal");
			int localid = obj.optInt("searchlocalid");
			String localname = obj.optString("searchlocalname");
			// searchlocal always overwrites both condition fields, with 0 and an empty string when
			// its inner keys are missing.
			condition.setLocalid(localid);
			condition.setLocalName(localname);
		}
	}

}
