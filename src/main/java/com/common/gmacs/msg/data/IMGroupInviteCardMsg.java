/*
 * Holds an invitation card whose operator and target group arrive as nested JSON objects in the
 * body, while member avatars and names travel as a JSON string in the inherited extra field.
 * decode copies the top-level strings, flattens operator and target_group into plain fields, then
 * parses extra. encode rebuilds the nested objects from those plain fields and writes extra back.
 * encodeForSending sends the same content as encode, so no field is kept local only.
 */
package com.common.gmacs.msg.data;

import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请我加入群聊会话
 */
public class IMGroupInviteCardMsg extends IMMessage {
    public String title;
    public String invite_id;
    public String default_text;
    public JSONObject operator;
    public JSONObject target_group;

    /**
     * operator
     */
    public String userId;
    public int userSource;
    public String userName;
    /**
     * Character positions of the operator's name inside the card text, copied as given; 0 when the
     * key is absent.
     */
    public int pos_start;
    public int pos_end;

    /**
     * target_group
     */
    public String groupId;
    public int groupSource;

    /**
     * extra
     */
    public String[] membersAvatar;
    public String membersName;

    public IMGroupInviteCardMsg(){
        super("invitee_agreement");
    }

    @Override
    public void decode(JSONObject msgBodyObj) {
        title = msgBodyObj.optString("title");
        invite_id = msgBodyObj.optString("invite_id");
        default_text = msgBodyObj.optString("default_text");
        operator = msgBodyObj.optJSONObject("operator");
        target_group = msgBodyObj.optJSONObject("target_group");

        // A body without "operator" or "target_group" gives null here and the matching fields
        // are left as they are.
        if (operator != null) {
            decodeOperator(operator);
        }
        if (target_group != null) {
            decodeTargetGroup(target_group);
        }
        // Runs even when the body has no operator or group; an empty extra leaves the avatar and
        // name fields at their previous values.
        decodeExtra2(extra);
    }

    @Override
    public String getPlainText() {
        return title == null ? "[邀请你加入群聊]" : "[" + title + "]";
    }

    @Override
    public void encode(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                jsonObject.put("title", title);
                jsonObject.put("invite_id", invite_id);
                jsonObject.put("default_text", default_text);
                jsonObject.put("operator", buildOperatorJson());
                jsonObject.put("target_group", buildTargetGroupJson());
                // buildExtra also overwrites the inherited extra field with the JSON it returns,
                // so the object and its encoded form stay in step.
                jsonObject.put("extra", buildExtra());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void encodeForSending(JSONObject jsonObject) {
        encode(jsonObject);
    }

    private void decodeOperator(JSONObject operator) {
        userId = operator.optString("id");
        userSource = operator.optInt("source");
        userName = operator.optString("name");
        pos_start = operator.optInt("pos_start");
        pos_end = operator.optInt("pos_end");
    }

    private void decodeTargetGroup(JSONObject target_group) {
        groupId = target_group.optString("id");
        groupSource = target_group.optInt("source");
    }

    private void decodeExtra2(String extra) {
        try {
            if (!TextUtils.isEmpty(extra)) {
                // Malformed extra raises JSONException, which is printed and leaves membersAvatar
                // and membersName unchanged.
                JSONObject extraJson = new JSONObject(extra);
                membersAvatar = decodeMembersAvatar(extraJson.optJSONArray("members_avatar"));
                membersName = extraJson.optString("members_name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String[] decodeMembersAvatar(JSONArray images) {
        // An absent members_avatar gives null rather than an empty array.
        if (images == null) {
            return null;
        }
        String[] result = new String[images.length()];
        for (int i = 0; i < images.length(); i++) {
            // Each element is read as a string, and missing entries become empty strings, so the
            // result has exactly as many entries as the array.
            result[i] = images.optString(i);
        }
        return result;
    }

    private JSONObject buildOperatorJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", userId);
            jsonObject.put("source", userSource);
            jsonObject.put("name", userName);
            jsonObject.put("pos_start", pos_start);
            jsonObject.put("pos_end", pos_end);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    private JSONObject buildTargetGroupJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", groupId);
            jsonObject.put("source", groupSource);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    private String buildExtra() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("members_avatar", buildMembersAvatarJson());
            jsonObject.put("members_name", membersName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        extra = jsonObject.toString();
        return extra;
    }

    private JSONArray buildMembersAvatarJson() {
        JSONArray jsonArray = new JSONArray();
        if (membersAvatar == null) {
            // A null membersAvatar is written as an empty array, so after a round trip decode
            // yields an empty String[] instead of null.
            return jsonArray;
        }
        for (int i = 0; i < membersAvatar.length; i++) {
            jsonArray.put(membersAvatar[i]);
        }
        return jsonArray;
    }
}
