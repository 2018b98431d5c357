/*
 * Holds one card button, readable by Gson through the SerializedName keys or by hand from org.json
 * through parse and toJson, which use the same four key names.
 */
package com.dortefen.bangjob.common.im.msg.suitable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class SuitButtonDTO {

    @SerializedName("btnText")
    public String btnText;

    @SerializedName("btnBizId")
    public String btnBizId;

    @SerializedName("type")
    public String type;

    @SerializedName("dynamicAction")
    public String dynamicAction;

    /**
     * Missing keys become empty strings rather than null.
     */
    public void parse(JSONObject jsonObject){
        this.btnText = jsonObject.optString("btnText");
        this.btnBizId = jsonObject.optString("btnBizId");
        this.type = jsonObject.optString("type");
        this.dynamicAction = jsonObject.optString("dynamicAction");
    }

    /**
     * Null fields are dropped from the object by org.json, and a caught JSONException returns the
     * object with the keys written so far.
     */
    public JSONObject toJson(){
        JSONObject obj = new JSONObject();
        try {
            obj.put("btnText", btnText);
            obj.put("btnBizId", btnBizId);
            obj.put("type", type);
            obj.put("dynamicAction",dynamicAction);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
