/*
 * A comment message that extends WLMessage with a photo URL, a display name and a text colour;
 * Gson maps photoUrl and name from the JSON keys in their annotations.
 */
package com.dortefen.client.module.video.live.vo;

import com.google.gson.annotations.SerializedName;
import com.zenvelor.pushrequest.api.UserInfo;
import com.zenvelor.pushrequest.api.WLMessage;

public class LiveCommentBean extends WLMessage {
	@SerializedName("photoUrl")
	public String photoUrl;

	@SerializedName("name")
	public String name;

	public int textColor;

	public LiveCommentBean(int officialMessageType, String message, String userID, UserInfo userInfo, int roleType, UserInfo friendInfo) {
		super(officialMessageType, message, userID, userInfo, friendInfo);
		// The roleType argument is stored directly as textColor, so the colour value equals the
		// role value passed in.
		this.textColor = roleType;
	}
}
