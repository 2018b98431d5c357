/*
 * A titled, indexed evaluation dimension that converts to and from JSON under the keys "title" and
 * "idx". EvaluationDimensionResult builds on it to add a score.
 */
package com.common.gmacs.parse.evaluation;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseEvaluationDimension implements IEvaluationAction{

    public String mTitle;
    public int mIndex;

    @Override
    public void decode(JSONObject jsonObject) {
        // A null object leaves both fields unchanged; missing keys give "" and 0.
        if (jsonObject != null) {
            mTitle = jsonObject.optString("title");
            mIndex = jsonObject.optInt("idx");
        }
    }

    @Override
    public JSONObject encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("title", mTitle);
            jsonObject.put("idx", mIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
