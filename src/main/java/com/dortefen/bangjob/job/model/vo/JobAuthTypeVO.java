/*
 * Aggregates a user's authentication settings: the policy text, coin hint strings, the enterprise
 * and personal auth sections, and the bind-phone flag. parse fills these from JSON. It then merges
 * the enterprise list, the personal email list and the personal real-name list, in that order,
 * into jobAuthTypeList.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobAuthTypeVO implements Serializable {
	private static final long serialVersionUID = 6150055282670754254L;

	/** 认证状态：未认证 */
	public static final int UNCHECK = 0;
	/** 认证状态：审核中 */
	public static final int CHECKING = 1;
	/** 认证状态：已认证 */
	public static final int PASSED = 2;
	/** 认证状态：审核失败 */
	public static final int UNPASS = 3;

	/** 求职者可见 */
	public static final int JOB_AUTH_SHOW = 1;
	public static final int JOB_AUTH_NO_SHOW = 0;
	/** 求职者不可见 */
	public static final int JOB_AUTH_SHOW_NO = 2;
	/** 显示图标 */
	public static final int JOB_AUTH_IMG_STATE = 1;
	/** 不显示图标 */
	public static final int JOB_AUTH_NO_IMG_STATE = 0;

	/** 立即认证 */
	public static final String JOB_AUTH_UNCHECK = "立即认证";
	/** 已认证（审核成功） */
	public static final String JOB_AUTH_PASSED = "已认证";
	/** 审核中 */
	public static final String JOB_AUTH_CHECKING = "审核中";
	/** 重新认证（审核失败） */
	public static final String JOB_AUTH_UNPASS = "重新认证";

	/** 认证身份--强制修改认证设置 */
	public String authPolicy;
	/** 小猫币的显示信息 */
	public ArrayList<String> authLittleCoin = new ArrayList<String>();
	/** 企业认证的认证信息 */
	public JobEnterPriseAuthVo jobEnterPriseAuthVo;
	/** 个人认证的认证信息 */
	public JobPersionAuthVO jobPersionAuthVo;

	/**
	 * Fully qualified because the nested JobAuthType below shadows the top-level class of the same
	 * name; this list holds the top-level type, not the nested one.
	 */
	public ArrayList<com.dortefen.bangjob.job.model.vo.JobAuthType> jobAuthTypeList;
	/** 是否绑定手机(true表示绑定成功) */
	public boolean isBindTel;

	/**
	 * Separate from the top-level JobAuthType; it has no parser, and it defaults recommendState to
	 * 0 where the top-level class uses -1.
	 */
	public static class JobAuthType{
		public String authType = "";
		/** 认证按钮名称 */
		public String authText = "";
		/** 审核通过后认证身份文案 */
		public String authDetail = "";
		/** 审核成功之后的提示 */
		public String catCoinNum = "";
		/** 发布职位个数 */
		public String pulishNum = "";
		public int authStatus = -1;
		/** 认证内容审核不通过原因 */
		public String authExplain = "";
		/** 认证状态 */
		public String authState = "";
		/** 0 不推荐 1 推荐 */
		public int recommendState = 0;
	}

	/**
	 * Starts with empty sub-objects and an empty list, so these fields are non-null on a directly
	 * constructed instance; parse may later replace the sub-objects with null.
	 */
	public JobAuthTypeVO() {
		this.jobEnterPriseAuthVo = new JobEnterPriseAuthVo();
		this.jobPersionAuthVo = new JobPersionAuthVO();
		this.jobAuthTypeList = new ArrayList<com.dortefen.bangjob.job.model.vo.JobAuthType>();
	}

	/**
	 * Returns null on JSONException. A missing section leaves its field null.
	 */
	public static JobAuthTypeVO parse(JSONObject json) {
		JobAuthTypeVO authTypeVO = new JobAuthTypeVO();
		try {
			authTypeVO.authPolicy = json.optString("authPolicy");
			JSONObject enterpriseAuthJson = json.optJSONObject("enterpriseAuthJson");
			authTypeVO.jobEnterPriseAuthVo = enterpriseAuthJson != null ? JobEnterPriseAuthVo.parse(enterpriseAuthJson) : null;
			JSONObject persionAuthJson = json.optJSONObject("persionAuthJson");
			authTypeVO.jobPersionAuthVo = persionAuthJson != null ? JobPersionAuthVO.parse(persionAuthJson) : null;

			JSONArray littleCoinArray = json.optJSONArray("authLittleCoin");
			// A missing authLittleCoin array gives a count of 0 and an empty list.
			int count = littleCoinArray != null ? littleCoinArray.length() : 0;
			ArrayList<String> strList = new ArrayList<String>();
			for (int i = 0; i < count; i++) {
				strList.add(littleCoinArray.optString(i, ""));
			}
			// Calling clear and then addAll replaces the contents while keeping the list instance
			// that the field was initialized with.
			authTypeVO.authLittleCoin.clear();
			authTypeVO.authLittleCoin.addAll(strList);

			// Each section is checked for null first because parse sets it to null when its JSON
			// object is absent.
			if (authTypeVO.jobEnterPriseAuthVo != null
					&& !authTypeVO.jobEnterPriseAuthVo.jobEnterAuthTypeList.isEmpty()) {
				authTypeVO.jobAuthTypeList.addAll(authTypeVO.jobEnterPriseAuthVo.jobEnterAuthTypeList);
			}

			if (authTypeVO.jobPersionAuthVo != null
					&& !authTypeVO.jobPersionAuthVo.jobEmailAuthList.isEmpty()) {
				authTypeVO.jobAuthTypeList.addAll(authTypeVO.jobPersionAuthVo.jobEmailAuthList);
			}

			if (authTypeVO.jobPersionAuthVo != null
					&& !authTypeVO.jobPersionAuthVo.jobRealNameList.isEmpty()) {
				authTypeVO.jobAuthTypeList.addAll(authTypeVO.jobPersionAuthVo.jobRealNameList);
			}
			// getBoolean accepts true or false, or the strings "true" and "false"; any other value
			// throws, and the catch then discards everything parsed so far by returning null.
			if (json.has("isBindTel")) {
				authTypeVO.isBindTel = json.getBoolean("isBindTel");
			}
		} catch (JSONException e) {
			return null;
		}
		return authTypeVO;
	}

}
