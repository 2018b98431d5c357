/*
 * Top-level verification info: a policy text, an enterprise section, a personal section and a list
 * of coin strings. parse builds a new instance from the JSON payload and delegates each section to
 * that section's own parser.
 */
package com.dortefen.bangjob.ganji.authentication.vo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GanjiAuthVO {
	public static final int JOB_AUTH_IMG_STATE=1;
	public static final int JOB_AUTH_NO_IMG_STATE=0;

	public static final String PASSED = "1";//已通过；
	public static final String UNCHECK = "2";//待审核
	public static final String UNPASS = "3";//未通过
	public static final String CHECKING = "4";//审核中

	public ArrayList<String> authLittleCoin=new ArrayList<>();
	public String authPolicy;
	public GanjiEnterpriseAuthVO jobEnterPriseAuthVo =new GanjiEnterpriseAuthVO();
	public GanjiPersonAuthVO jobPersonAuthVo =new GanjiPersonAuthVO();

	public static GanjiAuthVO parse (JSONObject jsonObject){
		GanjiAuthVO model=new GanjiAuthVO();
		model.authPolicy=jsonObject.optString("authPolicy");
		JSONObject enterpriseAuthJson=jsonObject.optJSONObject("enterpriseAuth");
		// This replaces the preset empty object. When the section is absent, or its parser returns
		// null, the field ends up null, so readers must check it.
		model.jobEnterPriseAuthVo=enterpriseAuthJson != null ? GanjiEnterpriseAuthVO.parse(enterpriseAuthJson) : null;
		JSONObject personAuthJson=jsonObject.optJSONObject("persionAuth");
		model.jobPersonAuthVo =personAuthJson != null ? GanjiPersonAuthVO.parse(personAuthJson) : null;
		JSONArray jsonArray=jsonObject.optJSONArray("authLittleCoin");
		int count=jsonArray != null ? jsonArray.length() : 0;
		ArrayList<String> littleCoinArrayList=new ArrayList<>();
		for (int i=0;i<count;i++){
			// A missing array gives count 0 and an empty list. An element optString cannot read
			// falls back to an empty string.
			littleCoinArrayList.add(jsonArray.optString(i,""));
		}
		model.authLittleCoin.clear();
		model.authLittleCoin.addAll(littleCoinArrayList);
		return model;
	}
}
