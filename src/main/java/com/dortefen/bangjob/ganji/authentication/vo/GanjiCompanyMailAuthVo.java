/*
 * Company-mailbox verification state parsed from a JSON object: status code, name, verified
 * mailbox, message and allowed mailbox suffixes. parse builds every instance, and GanjiGuideAuthVo
 * also feeds it the whole guide payload.
 */
package com.dortefen.bangjob.ganji.authentication.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GanjiCompanyMailAuthVo implements Serializable {
	private static final long serialVersionUID = 5711489100776988284L;

	/**
	 * 1:审核中 (收缩转审核中)
	 */
	public static final String STATUS_CHECKING = "1";
	/**
	 * 2:审核通过
	 */
	public static final String STATUS_PASSED = "2";
	/**
	 * 3:对应企业已审核未通过
	 */
	public static final String STATUS_RELATED_COMPANY_UNPASSED = "3";
	/**
	 * 5:该企业无法使用邮箱认证 (隐藏邮箱认证入口)
	 */
	public static final String STATUS_CANNOT_AUTH = "5";

	public String status;
	public String name;
	public String authedmail;
	public String msg;
	public List<String> suffixlist;

	/**
	 * Returns null only for a null input; absent string keys become empty strings through
	 * optString.
	 */
	public static GanjiCompanyMailAuthVo parse(JSONObject json) {
		if (json == null) {
			return null;
		}
		GanjiCompanyMailAuthVo vo = new GanjiCompanyMailAuthVo();
		vo.status = json.optString("status");
		vo.name = json.optString("name");
		vo.authedmail = json.optString("authedmail");
		vo.msg = json.optString("msg");
		JSONArray jsonArray = json.optJSONArray("suffixlist");
		// suffixlist stays null when the array is missing or empty. Otherwise each object element
		// contributes its suffix value and other elements are skipped, so [{suffix:a},5] gives
		// [a].
		if (jsonArray != null && jsonArray.length() > 0) {
			vo.suffixlist = new ArrayList<>();
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject temp = jsonArray.optJSONObject(i);
				if (temp != null) {
					vo.suffixlist.add(temp.optString("suffix"));
				}
			}
		}
		return vo;
	}
}
