/*
 * Enterprise verification section: a list of GanjiAuthTypeVO entries plus a flag, a text, a type
 * name and the display state documented on showState. parse builds it from the enterpriseAuth
 * object passed in by GanjiAuthVO.
 */
package com.dortefen.bangjob.ganji.authentication.vo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GanjiEnterpriseAuthVO {
	public String authText;
	public String authTypeName;
	public int authFlag;
	//-1： 未认证，未提交资料
	// 0：提交了资料并且审核中
	//1： 审核通过
	//2： 审核通过已邮寄
	//3：审核失败，重新提交资料
	public int showState;
	public ArrayList<GanjiAuthTypeVO> jobEnterAuthTypeList =new ArrayList<>();

	public static GanjiEnterpriseAuthVO parse(JSONObject jsonObject){
		GanjiEnterpriseAuthVO model=new GanjiEnterpriseAuthVO();
		try {
			if (jsonObject.has("authList")) {
				JSONArray jsonArray = jsonObject.optJSONArray("authList");
				if (jsonArray != null) {
					int count = jsonArray.length();
					ArrayList<GanjiAuthTypeVO> tempList = new ArrayList<>();
					for (int i = 0; i < count; i++) {

						// Each element is read as a string and parsed again as an object. An
						// element whose text is not a JSON object throws JSONException, and the
						// whole parse then returns null rather than a partial result.
						JSONObject innerJsonObject = new JSONObject(jsonArray.getString(i));
						GanjiAuthTypeVO vo = GanjiAuthTypeVO.parseJobAuthType(innerJsonObject);
						tempList.add(vo);
					}
					model.jobEnterAuthTypeList.clear();
					model.jobEnterAuthTypeList.addAll(tempList);
				}
			}
			model.authFlag=jsonObject.optInt("authFlag",0);
			model.authText=jsonObject.optString("authText","");
			model.authTypeName=jsonObject.optString("authTypeName","");
			// When the key is absent, showState defaults to -1, the not-submitted state.
			model.showState=jsonObject.optInt("showState",-1);
		}catch (JSONException e){
			return null;
		}
		return model;
	}
}
