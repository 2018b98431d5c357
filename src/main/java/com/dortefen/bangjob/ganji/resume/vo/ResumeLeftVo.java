/*
 * Parses remaining-package counts from JSON. type, count and consume are read as ints, the list
 * array becomes a list of CityInfo entries, and resumebuy and premium come last. All reads use
 * opt* calls, so missing keys give 0 or an empty string.
 */
package com.dortefen.bangjob.ganji.resume.vo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐剩余数量
 * 
 */
public class ResumeLeftVo {

	public static final int TYPE_VIP = 1;
	public static final int TYPE_NO_VIP = 2;

	public int type;
	public int count;
	public int consume;
	public List<CityInfo> leftRes;
	public String premium;
	public int resumebuy = 0;

	public static class CityInfo {
		public String city;
		/**
		 * Kept as a string; optString gives an empty string when city_count is absent.
		 */
		public String city_count;
	}

	public static ResumeLeftVo parse(JSONObject jsonObject)
			throws JSONException {

		ResumeLeftVo resumeLeftVo = new ResumeLeftVo();
		// A null object returns an instance with defaults and leftRes still null. Every other path
		// sets leftRes to a list.
		if (jsonObject == null) {
			return resumeLeftVo;
		}

		resumeLeftVo.type = jsonObject.optInt("type");
		resumeLeftVo.count = jsonObject.optInt("count");
		resumeLeftVo.consume = jsonObject.optInt("consume");
		resumeLeftVo.leftRes = new ArrayList<CityInfo>();
		// optJSONArray yields null when list is missing or is not an array, and leftRes then stays
		// empty.
		JSONArray array = jsonObject.optJSONArray("list");

		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				CityInfo cityInfo = new CityInfo();
				// getJSONObject throws JSONException if an element is not an object. The exception
				// leaves parse, and the partly built result is discarded.
				JSONObject object = array.getJSONObject(i);
				cityInfo.city = object.optString("city");
				cityInfo.city_count = object.optString("city_count");
				resumeLeftVo.leftRes.add(cityInfo);
			}
		}

		resumeLeftVo.resumebuy = jsonObject.optInt("resumebuy");
		resumeLeftVo.premium = jsonObject.optString("premium");

		return resumeLeftVo;
	}
	
}
