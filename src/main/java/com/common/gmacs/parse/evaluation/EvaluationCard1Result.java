/*
 * Result of a single-choice evaluation card: the chosen option with its remark, plus an extra
 * string. Both are read from and written to JSON under "selected_option" and "extra".
 */
package com.common.gmacs.parse.evaluation;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationCard1Result implements IEvaluationAction{

    public String mExtra;
    public EvaluationOptionResult mSelectOption;

    @Override
    public void decode(JSONObject jsonObject) {
        if (jsonObject != null) {
            mExtra = jsonObject.optString("extra");
            EvaluationOptionResult optionResult = new EvaluationOptionResult();
            // When "selected_option" is missing, mSelectOption keeps its previous value, which may
            // be null.
            JSONObject jsonObject1 = jsonObject.optJSONObject("selected_option");
            if (jsonObject1 != null) {
                optionResult.decode(jsonObject1);
                mSelectOption = optionResult;
            }
        }
    }

    @Override
    public JSONObject encode() {
        JSONObject jsonObject = new JSONObject();
        // mSelectOption must be set before encode is called, since it is dereferenced here without
        // a check.
        JSONObject jsonOption = mSelectOption.encode();

        try {
            jsonObject.put("selected_option", jsonOption);
            jsonObject.put("extra", mExtra == null ? "" : mExtra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
