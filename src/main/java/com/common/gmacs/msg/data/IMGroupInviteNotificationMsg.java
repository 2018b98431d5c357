/*
 * Decodes a group invitation notice from a received body. It reads the text, the inviting
 * operator, the invited targets as id and source pairs, the span of the action text, and the
 * invite id and reason. Only decoding is done: encodeForSending delegates to encode, which adds no
 * fields.
 */
package com.common.gmacs.msg.data;

import android.text.Editable;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.pair.Pair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群聊的邀请通知
 */
public class IMGroupInviteNotificationMsg extends IMMessage {

    // 数据
    public String text;
    public Pair operator;
    public ArrayList<Pair> targets = new ArrayList<>();
    public int textPosStart;    // action_text 的起始位置
    public int textPosEnd;
    public String inviteId;     // 邀请id
    public String inviteReason; // 邀请理由
    public String extra;
    public Editable showTextCache;


    public static final String DEFAULT_TEXT = "default_text";
    public static final String OPERATOR = "operator";
    public static final String TARGETS = "targets";



    public static final String EXTRA = "extra";
    public static final String INVITE_REASON = "reason";
    public static final String INVITE_ID = "invite_id";

    public IMGroupInviteNotificationMsg(){
        super("auth_tip");
    }

    @Override
    public void decode(JSONObject jsonObject) {
        if (jsonObject != null) {
            text = jsonObject.optString(DEFAULT_TEXT);
            JSONObject userSpanJson = jsonObject.optJSONObject(OPERATOR);
            if (userSpanJson != null) {
                // Only the operator's id and source are kept; a missing id becomes an empty string
                // and a missing source 0.
                operator = new Pair(userSpanJson.optString("id"), userSpanJson.optInt("source"));
            }
            try {
                JSONArray membersJson = jsonObject.optJSONArray(TARGETS);
                if (membersJson != null) {
                    // Targets are appended to the existing list, so each decode call adds to
                    // whatever is already there.
                    for (int i = 0; i < membersJson.length(); i++) {
                        JSONObject memberJson = (JSONObject) membersJson.get(i);
                        targets.add(new Pair(memberJson.optString("id"), memberJson.optInt("source")));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject actionText = jsonObject.optJSONObject("action_text");
            // A body without "action_text" leaves both positions at 0.
            if (actionText != null) {
                textPosStart = actionText.optInt("pos_start");
                textPosEnd = actionText.optInt("pos_end");
            }
            // A missing invite_id or reason gives an empty string, not null.
            inviteId = jsonObject.optString(INVITE_ID);
            inviteReason = jsonObject.optString(INVITE_REASON);
        }
    }

    @Override
    public String getPlainText() {
        // The shown text is default_text as received, empty when the key is missing.
        return text;
    }

    @Override
    public void encodeForSending(JSONObject jsonObject) {
        encode(jsonObject);
    }

    @Override
    public void encode(JSONObject jsonObject) {
    }
}
