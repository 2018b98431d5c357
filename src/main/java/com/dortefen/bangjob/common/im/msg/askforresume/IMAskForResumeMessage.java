/*
 * Wire form of the ask-for-resume card. It passes the type string "zcm_ask_for_resume" to
 * BaseIMMessage and carries a single infoId, which is read from and written to the JSON key
 * "infoId".
 */
package com.dortefen.bangjob.common.im.msg.askforresume;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class IMAskForResumeMessage extends BaseIMMessage {

	private String infoId;

	public IMAskForResumeMessage() {
		super("zcm_ask_for_resume");
	}

	@Override
	protected void parseFromJson(JSONObject jo) throws JSONException {
		// getString throws JSONException if "infoId" is absent, so parsing fails instead of
		// leaving infoId null.
		infoId = jo.getString("infoId");
	}

	@Override
	protected void parseToJson(JSONObject jo) throws JSONException {
		jo.put("infoId", infoId);
	}

	@Override
	protected String getDescription() {
		// The same preview text is used whatever the infoId.
		return "[卡片信息]";
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public String getInfoId() {
		return infoId;
	}
}
