/*
 * Parses a JSON array of objects into UserCaseVo items, copying desc, icon, position and userName,
 * each of which defaults to an empty string.
 */
package com.dortefen.bangjob.du.converter;

import com.dortefen.bangjob.job.noble.model.UserCaseVo;
import com.dortefen.job.dynamicupdate.converter.Converter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCaseListConverter implements Converter<List<UserCaseVo>> {
    @Override
    public List<UserCaseVo> convert(String s) {
        List<UserCaseVo> value = new ArrayList<>();
        try {
            // A JSONException stops the loop but keeps the items already added: an array whose
            // third element is not an object returns the first two. Invalid JSON returns an empty
            // list.
            JSONArray jsonArray = new JSONArray(s);
            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
                JSONObject itemJsonObj = jsonArray.getJSONObject(i);
                UserCaseVo itemObject = new UserCaseVo();
                itemObject.setDesc(itemJsonObj.optString("desc", ""));
                itemObject.setIcon(itemJsonObj.optString("icon", ""));
                itemObject.setPosition(itemJsonObj.optString("position", ""));
                itemObject.setUserName(itemJsonObj.optString("userName", ""));
                value.add(itemObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public Class getType(String s) {
        // Only the raw List class is reported, so the element type is not conveyed.
        return List.class;
    }
}
