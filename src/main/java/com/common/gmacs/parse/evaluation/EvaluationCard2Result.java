/*
 * Result of a multi-dimension evaluation card: extra text, a remark and a list of scored
 * dimensions. decode builds each dimension as an EvaluationDimensionResult so scores survive.
 * encode calls each element's own encode.
 */
package com.common.gmacs.parse.evaluation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationCard2Result implements IEvaluationAction {

    public String mExtra;
    public String mRemark;
    public ArrayList<BaseEvaluationDimension> mDimensions;

    @Override
    public void decode(JSONObject jsonObject) {
        if (jsonObject != null) {
            mExtra = jsonObject.optString("extra");
            mRemark = jsonObject.optString("remark");
            JSONArray jsonArray = jsonObject.optJSONArray("dimensions");
            // The list is replaced on every decode, so a missing "dimensions" key gives an empty
            // list. A non-object array element is decoded from null, keeps default fields and is
            // still added.
            mDimensions = new ArrayList<>();
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                EvaluationDimensionResult dimension = new EvaluationDimensionResult();
                dimension.decode(jsonArray.optJSONObject(i));
                mDimensions.add(dimension);
            }
        }
    }

    @Override
    public JSONObject encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("extra", mExtra == null ? "" : mExtra);
            jsonObject.put("remark", mRemark == null ? "" : mRemark);
            // The "dimensions" key is written only when there is at least one entry; decoding that
            // output gives back an empty list, not null.
            if (mDimensions != null && mDimensions.size() != 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < mDimensions.size(); i++) {
                    // Elements declared as BaseEvaluationDimension dispatch to the subclass
                    // encode, so a decoded EvaluationDimensionResult writes its "score" too.
                    jsonArray.put(mDimensions.get(i).encode());
                }
                jsonObject.put("dimensions", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
