/*
 * Holds one verification type entry as read from the server: its type, texts, counts, explanation,
 * state and recommend flag. parseJobAuthType fills a new instance from a JSON object key by key,
 * keeping the defaults (empty strings, recommendState 0) for absent keys. The enterprise, person
 * and guide parsers each build their type lists by calling it once per array element.
 */
package com.dortefen.bangjob.ganji.authentication.vo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GanjiAuthTypeVO implements Serializable{
	private static final long serialVersionUID = 1244047208507909872L;

	private String authType = "";

	private String authText = "";

	private String authDetail = "";

	private String catCoinNum="";

	private String pulishNum="";

	public String authExplain = "";

	public String authState = "";

	public int recommendState = 0;//1：自动调整为推荐状态

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public String getAuthText() {
		return authText;
	}

	public void setAuthText(String authText) {
		this.authText = authText;
	}

	public String getAuthDetail() {
		return authDetail;
	}

	public void setAuthDetail(String authDetail) {
		this.authDetail = authDetail;
	}

	public String getCatCoinNum() {
		return catCoinNum;
	}

	public void setCatCoinNum(String catCoinNum) {
		this.catCoinNum = catCoinNum;
	}

	public String getPulishNum() {
		return pulishNum;
	}

	public void setPulishNum(String pulishNum) {
		this.pulishNum = pulishNum;
	}

	/**
	 * Each key is copied only when present, so missing keys keep the field defaults. A
	 * JSONException, for example a recommendState value that getInt cannot read as a number, stops
	 * parsing at that key. The instance is then returned with the fields read so far, and the keys
	 * after it keep their defaults.
	 */
	public static GanjiAuthTypeVO parseJobAuthType(JSONObject jsonObject) {
		GanjiAuthTypeVO model = new GanjiAuthTypeVO();

		 try {

			if (jsonObject.has("authType")) {
				model.authType = jsonObject.getString("authType");
			}

			if (jsonObject.has("authText")) {
				model.authText = jsonObject.getString("authText");
			}

			if (jsonObject.has("authDetail")) {
				model.authDetail = jsonObject.getString("authDetail");
			}

			if (jsonObject.has("catCoinNum")) {
				model.catCoinNum = jsonObject.getString("catCoinNum");
			}
			if (jsonObject.has("pulishNum")) {
				model.pulishNum = jsonObject.getString("pulishNum");
			}
			if (jsonObject.has("authExplain")) {
				model.authExplain = jsonObject.getString("authExplain");
			}
			if (jsonObject.has("authState")) {
				model.authState = jsonObject.getString("authState");
			}
			if (jsonObject.has("recommendState")) {
				model.recommendState = jsonObject.getInt("recommendState");
			}
		} catch (JSONException e) {
			return model;
		}

		return model;

	}

	@Override
	public String toString() {
		// Lists only the five private fields; authExplain, authState and recommendState are not
		// included.
		return "GanjiAuthTypeVO{" +
				"authType='" + authType + '\'' +
				", authText='" + authText + '\'' +
				", authDetail='" + authDetail + '\'' +
				", catCoinNum='" + catCoinNum + '\'' +
				", pulishNum='" + pulishNum + '\'' +
				'}';
	}
}
