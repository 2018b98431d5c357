/*
 * Holds the four option lists of a filter (sort, sex, experience and education), each as id and
 * text pairs. defalutVo builds a filter with one catch-all choice per list, parse refills lists
 * from a JSON object, and clear followed by addAll copies one filter's options into another.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobInviteFilterVo {
	public ArrayList<BaseFilterEntity> fliterSortArr = new ArrayList<BaseFilterEntity>();
	public ArrayList<BaseFilterEntity> fliterSexArr = new ArrayList<BaseFilterEntity>();
	public ArrayList<BaseFilterEntity> fliterExperiencrArr = new ArrayList<BaseFilterEntity>();
	public ArrayList<BaseFilterEntity> fliterEducationArr = new ArrayList<BaseFilterEntity>();
	public JobInviteFilterVo() {
	}

	/**
	 * Each array is handled on its own. A missing key leaves that list untouched, while a present
	 * array, even an empty one, clears the list before refilling it. Every element is cast to
	 * JSONObject, so a non-object element throws ClassCastException and lists already refilled
	 * keep their new contents. A missing id or val becomes an empty string.
	 */
	public void parse(JSONObject tempOb) throws JSONException {
		JSONArray explist = tempOb.optJSONArray("explist");
		if (explist != null) {
			fliterExperiencrArr.clear();
			for (int i = 0; i < explist.length(); i++) {
				JSONObject obj = (JSONObject) explist.get(i);
				fliterExperiencrArr.add(new BaseFilterEntity(obj
						.optString("id"), obj.optString("val")));
			}
		}

		JSONArray sexlist = tempOb.optJSONArray("sexlist");
		if (sexlist != null) {
			fliterSexArr.clear();
			for (int i = 0; i < sexlist.length(); i++) {
				JSONObject obj = (JSONObject) sexlist.get(i);
				fliterSexArr.add(new BaseFilterEntity(obj.optString("id"), obj
						.optString("val")));
			}
		}

		JSONArray sortlist = tempOb.optJSONArray("sortlist");
		if ((sortlist != null)) {
			fliterSortArr.clear();
			for (int i = 0; i < sortlist.length(); i++) {
				JSONObject obj = (JSONObject) sortlist.get(i);
				fliterSortArr.add(new BaseFilterEntity(obj.optString("id"), obj
						.optString("val")));
			}
		}
		JSONArray educationallist = tempOb.optJSONArray("educationallist");
		if (educationallist != null) {
			fliterEducationArr.clear();
			for (int i = 0; i < educationallist.length(); i++) {
				JSONObject obj = (JSONObject) educationallist.get(i);
				fliterEducationArr.add(new BaseFilterEntity(obj.optString("id"), obj
						.optString("val")));
			}
		}

	}

	/**
	 * Each list gets a single catch-all entry, and the ids differ by list: sort and education use
	 * "0", sex and experience use "-1".
	 */
	public static JobInviteFilterVo defalutVo() {
		JobInviteFilterVo filterVo = new JobInviteFilterVo();
		filterVo.fliterSortArr.add(new BaseFilterEntity("0", "推荐排序"));
		filterVo.fliterSexArr.add(new BaseFilterEntity("-1", "性别不限"));
		filterVo.fliterExperiencrArr.add(new BaseFilterEntity("-1", "经验不限"));
		filterVo.fliterEducationArr.add(new BaseFilterEntity("0","学历不限"));

		return filterVo;
	}

	public void clear() {
		fliterExperiencrArr.clear();
		fliterSexArr.clear();
		fliterSortArr.clear();
		fliterEducationArr.clear();
	}

	/**
	 * Appends without clearing or checking duplicates, so calling it twice doubles every list. The
	 * entity objects are shared between both filters, not copied.
	 */
	public void addAll(JobInviteFilterVo filterVo) {
		fliterExperiencrArr.addAll(filterVo.fliterExperiencrArr);
		fliterSexArr.addAll(filterVo.fliterSexArr);
		fliterSortArr.addAll(filterVo.fliterSortArr);
		fliterEducationArr.addAll(filterVo.fliterEducationArr);
	}
}
