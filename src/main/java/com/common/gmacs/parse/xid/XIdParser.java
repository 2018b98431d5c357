/*
 * Reads the "result" JSON array of a response into a list of strings; a null response gives null,
 * and otherwise the list is never null.
 */
package com.common.gmacs.parse.xid;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * xId查询解析器
 */

public class XIdParser {

    public List<String> xIdList;

    public static XIdParser parse(JSONObject response) {
        XIdParser xIdParser = null;
        if (response != null) {
            JSONArray results = response.optJSONArray("result");
            xIdParser = new XIdParser();
            if (results != null) {
                xIdParser.xIdList = new ArrayList<>(results.length());
                // The first element that getString rejects stops the loop, and the entries added
                // before it are kept.
                try {
                    for (int i = 0; i < results.length(); i++) {
                        xIdParser.xIdList.add(results.getString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Reached when "result" is missing or not an array, so callers get an empty list.
            if (xIdParser.xIdList == null) {
                xIdParser.xIdList = new ArrayList<>(0);
            }
        }
        return xIdParser;
    }
}
