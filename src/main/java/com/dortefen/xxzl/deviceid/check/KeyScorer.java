/*
 * Scores system properties against a config object. Each "kv" entry adds its score when a named
 * property equals the expected value, and each "k" entry adds its score for every listed property
 * that is set at all.
 */
package com.dortefen.xxzl.deviceid.check;

import android.text.TextUtils;

import com.dortefen.deviceid.utils.ShellUtil;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class KeyScorer {

    public int scoreKeys(JSONObject jsonObject) {
        int score = 0;

        JSONArray kvArr = jsonObject.optJSONArray("kv");

        for (int i = 0; i < kvArr.length(); i++) {
            score += scoreKeyValues(kvArr.optJSONObject(i));
        }

        JSONArray kArr = jsonObject.optJSONArray("k");

        for (int i = 0; i < kArr.length(); i++) {
            score += scoreItems(kArr.optJSONObject(i));
        }
        return score;
    }

    /**
     * 每个存在(非空)的系统属性计一次分.
     */
    private int scoreItems(JSONObject itemArr) {
        int score = 0;

        JSONArray arr = itemArr.optJSONArray("item");
        // score defaults to 100 when absent; with score 50 and three of the listed properties
        // non-empty, the entry yields 150.
        int itemScore = itemArr.optInt("score", 100);
        for (int i = 0; i < arr.length(); i++) {
            String v = arr.optString(i);

            String p = ShellUtil.getSystemProperty(v);

            if (!TextUtils.isEmpty(p)) {
                score += itemScore;
            }
        }
        return score;
    }

    private int scoreKeyValues(JSONObject kvArr) {
        int score = 0;

        JSONObject itemObj = kvArr.optJSONObject("item");
        int itemScore = kvArr.optInt("score", 100);

        Iterator<String> keys = itemObj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String pv = ShellUtil.getSystemProperty(key);
            // An empty property never scores, even when the config expects an empty value, because
            // the emptiness test comes first.
            if (!TextUtils.isEmpty(pv) && pv.equals(itemObj.optString(key))) {
                score += itemScore;
            }
        }

        return score;
    }
}
