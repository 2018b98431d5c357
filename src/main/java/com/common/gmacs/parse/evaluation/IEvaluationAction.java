/*
 * Contract for evaluation types: decode fills fields from JSON, and encode builds a new object.
 */
package com.common.gmacs.parse.evaluation;

import org.json.JSONObject;

public interface IEvaluationAction {

    public void decode(JSONObject jsonObject);

    public JSONObject encode();
}
