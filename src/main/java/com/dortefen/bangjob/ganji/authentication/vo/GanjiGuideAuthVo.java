/*
 * Guide-to-verify prompt data: dialog title, content and button texts, guide and verified flags, a
 * list of verification type entries and a nested company-mailbox status. parse is an instance
 * method that ignores its receiver and returns a new object. The two static helpers turn an isauth
 * int into a boolean and report whether any type entries exist.
 */
package com.dortefen.bangjob.ganji.authentication.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GanjiGuideAuthVo implements Serializable {
	private static final long serialVersionUID = 3724678204574437802L;

	/**
	 * Only 1 counts as verified; 0, 2 or any other value gives false.
	 */
	public static boolean isAuthBoolean(int isauth){
		boolean isAuth=false;
		if (isauth==1){
			isAuth=true;
		}else{
			isAuth=false;
		}
		return isAuth;
	}

	/**认证类型: 0-芝麻信用认证，1-营业执照认证，3-人脸认证，4-法人认证，5-邮箱认证*/
	public static final String AUTH_TYPE_ZHIMA = "0";
	public static final String AUTH_TYPE_LICENSE = "1";
	public static final String AUTH_TYPE_FACE = "3";
	public static final String AUTH_TYPE_LEGAL = "4";
	public static final String AUTH_TYPE_COMPANY_MAIL = "5";

	public static final String PASSED = "1";//已通过；
	public static final String UNCHECK = "2";//待审核
	public static final String UNPASS = "3";//未通过
	public static final String CHECKING = "4";//审核中

	public int companyauth;//是否已认证
	public String cancelbutton;
	public int confirmauth;
	public String confirmbutton;
	public String content;
	public int guideauth;//是否开启引导认证
	public int isauth;
	public String title;
	public ArrayList<GanjiAuthTypeVO> ganjiAuthTypeVOArrayList=new ArrayList<>();
	/**增加企业邮箱认证*/
	public GanjiCompanyMailAuthVo mailAuthCheckVo;

	/**
	 * True for any non-empty list, whatever the entries' states; null or empty gives false.
	 */
	public static boolean getIfAuthentication(ArrayList<GanjiAuthTypeVO> mGanjiAuthTypeVoArrayList){
		boolean state = false;
		if(mGanjiAuthTypeVoArrayList != null && !mGanjiAuthTypeVoArrayList.isEmpty()){
			state = true;
		}
		return state;
	}

	/**
	 * Returns null for a null input. A JSONException in authJson is printed and swallowed rather
	 * than returning null, so the object keeps its other fields and an empty type list.
	 */
	public GanjiGuideAuthVo parse(JSONObject jsonObject){
		if (jsonObject == null) {
			return null;
		}
		GanjiGuideAuthVo vo=new GanjiGuideAuthVo();
		vo.cancelbutton = jsonObject.optString("cancelbutton");
		vo.confirmauth = jsonObject.optInt("confirmauth");
		vo.confirmbutton = jsonObject.optString("confirmbutton");
		vo.content = jsonObject.optString("content");
		vo.guideauth = jsonObject.optInt("guideauth");
		vo.isauth = jsonObject.optInt("isauth");
		vo.title = jsonObject.optString("title");

		vo.companyauth=jsonObject.optInt("companyauth");
		try{
			if (jsonObject.has("authJson")) {
				final JSONArray jsonArray = jsonObject.optJSONArray("authJson");
				if(jsonArray!=null){
					int count = jsonArray.length();
					ArrayList<GanjiAuthTypeVO> tempList = new ArrayList<>();
					for (int i = 0; i < count; i++) {
						JSONObject innerJsonObject = jsonArray.getJSONObject(i);
						GanjiAuthTypeVO vo2 = GanjiAuthTypeVO.parseJobAuthType(innerJsonObject);
						tempList.add(vo2);
					}
					vo.ganjiAuthTypeVOArrayList.clear();
					vo.ganjiAuthTypeVOArrayList.addAll(tempList);
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}

		// The mailbox status is read from the same top-level object, so status, name, authedmail,
		// msg and suffixlist are expected beside the guide keys.
		vo.mailAuthCheckVo = GanjiCompanyMailAuthVo.parse(jsonObject);
		return vo;
	}
}
