/*
 * Collects guide data from one JSON object: tab state, two competitiveness scores, the auth guide
 * via JobAuthParseHelper, the education part from "addInviteRse", the top info from "topInfo", two
 * tip texts and a list of action cards. parse is an instance method but does not touch the
 * receiver. It returns a new object, or null for a null input.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.client.framework.protoconfig.module.jobauth.helper.JobAuthParseHelper;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobManageGuideAuthVo implements Serializable{
    
	private static final long serialVersionUID = 5231134212346077681L;
	public int competitive;
	public int revcompetitive;//接收简历竞争力
    public String subtiptext;//二级提示文案
	public String tiptext;//一级提示文案

	public int tabstate;

	public JobUserEducationVo jobUserEducationVo;
	public JobGuideAuthVo jobGuideAuthVo;
	public JobGuideTopVo jobGuideTopVo;

	public List<JobManageCardHandle> cardhandlelist;

	public JobManageGuideAuthVo() {
        
    }

	public JobManageGuideAuthVo parse(JSONObject ob){
		if(ob==null){
			return null;
		}
		JobManageGuideAuthVo parse = new JobManageGuideAuthVo();
		parse.tabstate = ob.optInt("tabstate");
		parse.competitive = ob.optInt("competitive");
		parse.revcompetitive = ob.optInt("revcompetitive");

		parse.jobGuideAuthVo = JobAuthParseHelper.parse(ob) ;

		parse.jobUserEducationVo = JobUserEducationVo.parse(ob.optJSONObject("addInviteRse"));

		parse.jobGuideTopVo = JobGuideTopVo.parse(ob.optJSONObject("topInfo"));

		parse.tiptext = ob.optString("tiptext");
        parse.subtiptext = ob.optString("subtiptext");

		// Created even when the array is missing, so cardhandlelist is never null after parse.
		// Non-object elements are skipped, and because each obj passed on is non-null,
		// JobManageCardHandle.parse adds no null entries.
		parse.cardhandlelist = new ArrayList<JobManageCardHandle>();
		JSONArray array=ob.optJSONArray("cardhandlelist");
		if(array!=null){
			for(int i=0;i<array.length();i++){
				JSONObject obj=array.optJSONObject(i);
				if(obj!=null){
					JobManageCardHandle vo=JobManageCardHandle.parse(obj);
					parse.cardhandlelist.add(vo);
				}
			}
		}

		return parse ;
	}
}
