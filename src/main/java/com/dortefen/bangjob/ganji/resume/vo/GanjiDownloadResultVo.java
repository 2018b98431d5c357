/*
 * Maps a JSON reply to code, phone and rptype, with optString and optInt giving "" and 0 for
 * missing keys, while resultMsg comes from the caller's argument instead of the JSON. The public
 * fields are also reached through plain getters and setters, so both styles of access see the same
 * values.
 */
package com.dortefen.bangjob.ganji.resume.vo;

import org.json.JSONObject;

public class GanjiDownloadResultVo {
    public int code;
    public String phone;
	public String resultMsg;
	public int rptype;

	public static GanjiDownloadResultVo parse(JSONObject obj, String resultmsg) {
		GanjiDownloadResultVo vo = new GanjiDownloadResultVo();
		vo.phone = obj.optString("phone");
		vo.code = obj.optInt("code");
		vo.rptype = obj.optInt("rptype");
		vo.resultMsg = resultmsg;
		return vo;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public int getRptype() {
		return rptype;
	}

	public void setRptype(int rptype) {
		this.rptype = rptype;
	}

}
