/*
 * Defines a payload-free message of type "zcm_video_tip_message": parsing and serializing leave
 * the JSON untouched, and its description is always empty.
 */
package com.dortefen.bangjob.common.im.msg.videointerviewtip;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class IMVideoInterviewTipMessage extends BaseIMMessage {

	public IMVideoInterviewTipMessage() {
		super("zcm_video_tip_message");
	}

	@Override
	protected void parseFromJson(JSONObject json) throws JSONException {
	}

	@Override
	protected void parseToJson(JSONObject json) throws JSONException {
	}

	@Override
	protected String getDescription() {
		return "";
	}
}
