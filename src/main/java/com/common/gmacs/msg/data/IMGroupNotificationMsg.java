/*
 * Decodes a group operation notice into its full text and one list of the people it mentions. The
 * operator comes first, followed by each target, and each entry carries the span of that person's
 * name in the text. The list is then sorted by start position so the spans follow their order in
 * the text. Encoding writes no body fields, so sending carries none.
 */
package com.common.gmacs.msg.data;

import android.text.Editable;

import com.common.gmacs.msg.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群聊的通知
 */
public class IMGroupNotificationMsg extends IMMessage {
    // 数据
    public String text;         // 全部内容
    public List<UserSpan> users = new ArrayList<>();
    public Editable showTextCache;


    public static final String DEFAULT_TEXT = "default_text";
    public static final String OPERATOR = "operator";
    public static final String TARGETS = "targets";
    public static final String EXTRA = "extra";

    public IMGroupNotificationMsg(){
        super("operation_tip");
        setNotice(false);
    }

    @Override
    public void decode(JSONObject jsonObject) {
        if (jsonObject != null) {
            text = jsonObject.optString(DEFAULT_TEXT);
            JSONObject userSpanJson = jsonObject.optJSONObject(OPERATOR);
            if (userSpanJson != null) {
                UserSpan userSpan = new UserSpan();
                userSpan.id = userSpanJson.optString("id");
                userSpan.source = userSpanJson.optInt("source");
                // -1 marks a span without a position, matching the UserSpan defaults.
                userSpan.posStart = userSpanJson.optInt("pos_start", -1);
                userSpan.posEnd = userSpanJson.optInt("pos_end", -1);
                users.add(userSpan);
            }

            JSONArray membersJson = jsonObject.optJSONArray(TARGETS);
            // Entries are appended to the existing users list, so decoding twice adds the same
            // people again.
            if (membersJson != null && membersJson.length() > 0) {
                try {
                    for (int i = 0; i < membersJson.length(); i++) {
                        JSONObject memberJson = (JSONObject) membersJson.get(i);
                        UserSpan userSpan = new UserSpan();
                        userSpan.id = memberJson.optString("id");
                        userSpan.source = memberJson.optInt("source");
                        userSpan.posStart = memberJson.optInt("pos_start", -1);
                        userSpan.posEnd = memberJson.optInt("pos_end", -1);
                        users.add(userSpan);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Sorted by posStart in ascending order: an operator at 10 with targets at 0 and 20
            // ends as target, operator, target. Spans at -1 come first, and Collections.sort is
            // stable, so equal starts keep their operator-then-target order.
            Collections.sort(users, new Comparator<UserSpan>() {
                @Override
                public int compare(UserSpan lShowUser, UserSpan rShowUser) {
                    return lShowUser.posStart - rShowUser.posStart;
                }
            });
        }
    }

    @Override
    public String getPlainText() {
        return text;
    }

    @Override
    public void encodeForSending(JSONObject jsonObject) {
        encode(jsonObject);
    }

    @Override
    public void encode(JSONObject jsonObject) {
        // 此处不写入任何数据
    }


    /**
     * 参与者
     */
    public class UserSpan {
        public String id;
        public int source;
        /**
         * -1 means the body gave no position for this person's name.
         */
        public int posStart = -1;
        public int posEnd = -1;

    }
}
