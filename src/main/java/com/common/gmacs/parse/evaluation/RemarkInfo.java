/*
 * Rules for a remark field: a required flag and a maximum count, kept as integers under "required"
 * and "max_count".
 */
package com.common.gmacs.parse.evaluation;

import org.json.JSONException;
import org.json.JSONObject;

public class RemarkInfo implements IEvaluationAction{

    public int mRequired;
    public int mMaxCount;

    @Override
    public void decode(JSONObject jsonObject) {
        // Needs a non-null object, since it is not checked; missing keys give 0. EvaluationOption
        // calls it only with a non-null object.
        mRequired = jsonObject.optInt("required");
        mMaxCount = jsonObject.optInt("max_count");
    }

    @Override
    public JSONObject encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("required", mRequired);
            jsonObject.put("max_count", mMaxCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
