/*
 * Static parsers turn JSON response text into the SDK's bean types. Three of them parse a
 * JSONObject, keep the raw text through setJsonResult and let the bean decode itself, so malformed
 * JSON throws to the caller. parseVerifyMsg and parseWos catch every failure and return a bean
 * that stays undecoded for empty or bad input. parseNameAvatar reads its fields by hand.
 */
package com.dortefen.loginsdk.network;

import android.text.TextUtils;

import com.dortefen.loginsdk.model.AuthInfoBean;
import com.dortefen.loginsdk.model.LoginBasicInfoBean;
import com.dortefen.loginsdk.model.NameAvatarResponse;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.VerifyMsgBean;
import com.dortefen.loginsdk.model.WosBean;
import com.dortefen.loginsdk.utils.StringUtils2;

import org.json.JSONObject;

public final class ResponseParsers {
	public static AuthInfoBean parseAuthInfo(String json) throws Exception {
		JSONObject obj = new JSONObject(json);
		AuthInfoBean responseBean = new AuthInfoBean();
		responseBean.setJsonResult(json);
		responseBean.decode(obj);
		return responseBean;
	}

	public static LoginBasicInfoBean parseLoginBasicInfo(String json) throws Exception {
		JSONObject obj = new JSONObject(json);
		LoginBasicInfoBean responseBean = new LoginBasicInfoBean();
		responseBean.setJsonResult(json);
		responseBean.decode(obj);
		return responseBean;
	}

	/**
	 * A JSONException from malformed text propagates; otherwise the bean keeps the raw json next
	 * to its decoded fields.
	 */
	public static PassportCommonBean parsePassportCommon(String json) throws Exception {
		JSONObject obj = new JSONObject(json);
		PassportCommonBean responseBean = new PassportCommonBean();
		responseBean.setJsonResult(json);
		responseBean.decode(obj);
		return responseBean;
	}

	/**
	 * Null or empty json skips decoding. Any exception is printed and the same bean is returned,
	 * and unlike the parsers above the raw text is not stored on it.
	 */
	public static VerifyMsgBean parseVerifyMsg(String json) throws Exception {
		VerifyMsgBean verifyMsgBean = new VerifyMsgBean();
		try {
			if (!StringUtils2.isEmpty(json)) {
				JSONObject jsonObject = new JSONObject(json);
				verifyMsgBean.decode(jsonObject);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return verifyMsgBean;
	}

	public static NameAvatarResponse parseNameAvatar(String json) throws Exception {
		JSONObject obj = new JSONObject(json);
		String code = "code";
		String message = "msg";
		// A missing or non-numeric code yields -12.
		int codeValue = obj.optInt(code, -12);
		String messageValue = obj.optString(message);
		// Falls back to the "message" key when "msg" is absent or empty.
		if(TextUtils.isEmpty(messageValue))
		{
			messageValue = obj.optString("message");
		}
		// The profile fields come from the "data" object. optString gives "" for an absent key and
		// optInt gives 0 for an absent SEX.
		JSONObject dataObj = obj.optJSONObject("data");
		String portraitValue = dataObj.optString("FACE");
		String nicknameValue = dataObj.optString("NICKNAME");
		int genderValue = dataObj.optInt("SEX");
		String birthdayValue = dataObj.optString("BIRTHDAY");
		NameAvatarResponse nameAvatarResponse = new NameAvatarResponse(codeValue, messageValue, portraitValue,
				nicknameValue, genderValue, birthdayValue);
		nameAvatarResponse.setJsonResult(json);
		return nameAvatarResponse;
	}

	/**
	 * Behaves like parseVerifyMsg but declares no checked exception.
	 */
	public static WosBean parseWos(String json) {
		WosBean wosBean = new WosBean();
		try {
			if (!StringUtils2.isEmpty(json)) {
				JSONObject jsonObject = new JSONObject(json);
				wosBean.decode(jsonObject);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wosBean;
	}
}
