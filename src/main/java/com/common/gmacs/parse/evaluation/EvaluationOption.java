/*
 * An evaluation option that may carry remark rules, stored as a nested "remark_info" object beside
 * the base option keys.
 */
package com.common.gmacs.parse.evaluation;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationOption extends BaseEvaluationOption{

    public RemarkInfo mRemarkInfo;

    @Override
    public JSONObject encode() {
        JSONObject jsonObject = super.encode();
        // With no rules set, the key is left out entirely rather than written as null.
        if (mRemarkInfo != null) {
            JSONObject jsonObject1 = mRemarkInfo.encode();
            try {
                jsonObject.put("remark_info", jsonObject1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    @Override
    public void decode(JSONObject jsonObject) {
        super.decode(jsonObject);
        // Unlike the base method, this line needs a non-null jsonObject. A missing "remark_info"
        // keeps any earlier mRemarkInfo.
        JSONObject jsonObject1 = jsonObject.optJSONObject("remark_info");
        if (jsonObject1 != null) {
            RemarkInfo remarkInfo = new RemarkInfo();
            remarkInfo.decode(jsonObject1);
            mRemarkInfo = remarkInfo;
        }
    }
}
