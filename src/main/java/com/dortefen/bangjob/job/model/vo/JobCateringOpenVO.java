/*
 * Holds the result of a catering-open request: an integer status plus three message strings. parse
 * fills them from a JSON object, mapping the code, msg, miaobimsg and resumemsg keys to status,
 * msg, miaobiMsg and resumeMsg.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class JobCateringOpenVO implements Serializable {
	private static final long serialVersionUID = -2642768738034224684L;

	public static final int NO_COMPANY_MSG = 0;
	public static final int IS_VIP = 1;
	public static final int CITY_NOT_INCLUDE = 2;
	public static final int CATERING_PAY = 3;
	public static final int CATERING_PAGE = 4;

	private int status;
	private String msg;
	private String miaobiMsg;
	private String resumeMsg;

	public String getResumeMsg() {
		return resumeMsg;
	}

	public void setResumeMsg(String resumeMsg) {
		this.resumeMsg = resumeMsg;
	}

	public String getMiaobiMsg() {
		return miaobiMsg;
	}

	public void setMiaobiMsg(String miaobiMsg) {
		this.miaobiMsg = miaobiMsg;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * A null argument yields an empty instance with status 0, the same value as NO_COMPANY_MSG,
	 * and null messages. With a non-null object, missing keys give 0 and empty strings through
	 * optInt and optString.
	 */
	public static JobCateringOpenVO parse(JSONObject dataJson) {
		JobCateringOpenVO cateringVo = new JobCateringOpenVO();
		if (dataJson != null) {
			cateringVo.setStatus(dataJson.optInt("code"));
			cateringVo.setMsg(dataJson.optString("msg"));
			cateringVo.setMiaobiMsg(dataJson.optString("miaobimsg"));
			cateringVo.setResumeMsg(dataJson.optString("resumemsg"));
		}
		return cateringVo;
	}
}
