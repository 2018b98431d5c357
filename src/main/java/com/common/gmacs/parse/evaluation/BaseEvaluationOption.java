/*
 * An evaluation option with a title, index, level and label list, converted to and from JSON.
 * Subclasses extend both methods by calling super and adding their own keys.
 */
package com.common.gmacs.parse.evaluation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseEvaluationOption implements IEvaluationAction{

    public String mTitle;
    public int mIndex;
    public int mLevel;
    public ArrayList<String> mLabels;

    @Override
    public void decode(JSONObject jsonObject) {
        if (jsonObject != null) {
            mTitle = jsonObject.optString("title");
            mIndex = jsonObject.optInt("idx");
            // The list is built fresh and always assigned, so a missing or non-array "labels" key
            // yields an empty list, not null, and replaces any earlier labels.
            ArrayList<String> list = new ArrayList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("labels");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                list.add(jsonArray.optString(i));
            }

            mLevel = jsonObject.optInt("level");
            mLabels = list;
        }
    }

    @Override
    public JSONObject encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            // A null title is written as "" and null labels as an empty array, so encode output
            // always has all four keys.
            jsonObject.put("title", mTitle == null ? "" : mTitle);
            jsonObject.put("idx", mIndex);
            jsonObject.put("level", mLevel);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; mLabels != null && i < mLabels.size(); i++) {
                jsonArray.put(mLabels.get(i));
            }
            jsonObject.put("labels", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
