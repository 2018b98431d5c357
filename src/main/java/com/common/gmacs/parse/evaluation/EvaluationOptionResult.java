/*
 * A chosen option plus the user's remark text, stored under "remark" next to the base option keys.
 */
package com.common.gmacs.parse.evaluation;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationOptionResult extends BaseEvaluationOption{

    public String mRemark;

    @Override
    public void decode(JSONObject jsonObject) {
        // A null object leaves all fields unchanged; a missing "remark" gives "".
        if (jsonObject != null) {
            super.decode(jsonObject);
            mRemark = jsonObject.optString("remark");
        }
    }

    @Override
    public JSONObject encode() {
        JSONObject jsonObject = super.encode();
        if (jsonObject != null) {
            try {
                // A null remark is written as "" so the key is always present.
                jsonObject.put("remark", mRemark == null ? "" : mRemark);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }
}
