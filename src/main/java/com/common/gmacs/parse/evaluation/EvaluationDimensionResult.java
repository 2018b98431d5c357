/*
 * Adds an integer score, stored under "score", to a dimension's title and index in both directions
 * of the JSON conversion.
 */
package com.common.gmacs.parse.evaluation;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationDimensionResult extends BaseEvaluationDimension{

    public int mScore;

    @Override
    public void decode(JSONObject jsonObject) {
        super.decode(jsonObject);
        if (jsonObject != null) {
            // A missing "score" gives 0; a null object leaves it unchanged.
            mScore = jsonObject.optInt("score");
        }
    }

    @Override
    public JSONObject encode() {
        JSONObject jsonObject = super.encode();
        try {
            jsonObject.put("score", mScore);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
