/*
 * Holds one card button and copies its five string fields to and from JSON under the same key
 * names; ImSJInviteMessage uses it for its buttons array.
 */
package com.dortefen.bangjob.common.im.msg.superJobInvite;

import org.json.JSONException;
import org.json.JSONObject;

public class NeedOrInterestBtnDTO {

    public String btnText;
    public String clickHint;
    public String btnBizID;
    public String btnType;
    public String actionParam;

    public void parse(JSONObject json) {
        // Null input leaves the fields unchanged, and missing keys become empty strings.
        if (json != null) {
            btnText = json.optString("btnText");
            clickHint = json.optString("clickHint");
            btnBizID = json.optString("btnBizID");
            btnType = json.optString("btnType");
            actionParam = json.optString("actionParam");
        }
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // With constant keys and String values, put has nothing to reject here. A null field
        // leaves its key out of the object.
        try {
            jsonObject.put("btnText", btnText);
            jsonObject.put("clickHint", clickHint);
            jsonObject.put("btnBizID", btnBizID);
            jsonObject.put("btnType", btnType);
            jsonObject.put("actionParam", actionParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
