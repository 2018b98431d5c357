/*
 * Personal verification section: a list of GanjiAuthTypeVO entries plus a flag, a text and a type
 * name. parse builds it from the persionAuth object passed in by GanjiAuthVO, using the same steps
 * as the enterprise parser but without a display state.
 */
package com.dortefen.bangjob.ganji.authentication.vo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GanjiPersonAuthVO {
	public String authText;
	public int authFlag;
	public String authTypeName;
	public ArrayList<GanjiAuthTypeVO> ganjiPersonList =new ArrayList<>();

	public static GanjiPersonAuthVO parse(JSONObject jsonObject){
		GanjiPersonAuthVO model=new GanjiPersonAuthVO();
		try{
			if (jsonObject.has("authList")) {
				JSONArray jsonArray = jsonObject.optJSONArray("authList");
				if(jsonArray!=null){
					int count = jsonArray.length();
					ArrayList<GanjiAuthTypeVO> tempList = new ArrayList<>();
					for (int i = 0; i < count; i++) {

						// Reparses each element's string form. An element whose text is not a JSON
						// object throws, and the method then returns null.
						JSONObject innerJsonObject = new JSONObject(jsonArray.getString(i));
						GanjiAuthTypeVO vo = GanjiAuthTypeVO.parseJobAuthType(innerJsonObject);
						tempList.add(vo);
					}
					model.ganjiPersonList.clear();
					model.ganjiPersonList.addAll(tempList);
				}
			}
			model.authFlag=jsonObject.optInt("authFlag",0);
			model.authText=jsonObject.optString("authText","");
			model.authTypeName=jsonObject.optString("authTypeName","");
		}catch(JSONException e){
			return null;
		}
		return model;
	}
}
