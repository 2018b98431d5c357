/*
 * Decides from Android system properties whether a device matches configured keyword lists.
 * checkKeys looks for properties that merely have a value, and checkKeyValueMap looks for
 * properties equal to an expected value. Each returns its hits or null, and check combines the two
 * results into r and the k and kv detail that buildResult writes. The top level and each
 * sub-section read their own state from the JSON they receive, so each one can stop early or
 * require every key independently.
 */
package com.dortefen.xxzl.deviceid.checks;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dortefen.deviceid.utils.ShellUtil;

public class KeywordCheck extends CheckBase {
    @Override
    public JSONObject check(JSONObject jo) {

        //keywords
        JSONArray jaKwResults = checkKeys(optSection(jo).optJSONObject("k"));
        //keyword value map
        JSONObject joKvResults = checkKeyValueMap(optSection(jo).optJSONObject("kv"));

        int mode = optMode(jo);
        String tag = optTag(jo);
        // keywords为空表示无法找到可以全面匹配我们模板的字段或属性
        // keywords value map为空表示找到的字段都与我们定义的不同
        int insOrd = optState(jo, STATE_ACTIVE);
        // In STATE_IDLE both the k and kv sections must be present and both must pass; in any
        // other state one passing section is enough. A missing section yields null and so never
        // passes.
        if (insOrd == STATE_IDLE) {
            buildResult((optSection(jo).has("k") && jaKwResults != null) && (optSection(jo).has("kv") && joKvResults != null), jaKwResults, joKvResults, mode, tag);
        } else {
            buildResult((optSection(jo).has("k") && jaKwResults != null) || (optSection(jo).has("kv") && joKvResults != null), jaKwResults, joKvResults, mode, tag);
        }
        return this.result;
    }

    /**
     * An absent or empty keywords array falls back to defaultKeywords from CheckBase.
     */
    private JSONArray getKeywords(JSONObject jm) {
        JSONArray jmKeywords = jm.optJSONArray("keywords");
        return (jmKeywords == null || jmKeywords.length() == 0) ? defaultKeywords : jmKeywords;
    }

    /**
     * @param jm containing a key of keywords which is an array of keys.
     * @return the keys found with a non-empty value, otherwise null
     */
    private JSONArray checkKeys(JSONObject jm) {
        if (jm == null) {
            return null;
        }
        JSONObject jmKeywords;
        JSONArray jaKeywords, hitRet = new JSONArray();
        String common, simple, key;
        int insOrd = optState(jm, STATE_ACTIVE);
        String tag = optTag(jm);
        jaKeywords = getKeywords(jm);
        // Each keywords entry maps a prefix to an array of suffixes, and the two are joined with a
        // dot: {"a":["b","c"]} reads properties a.b and a.c.
        for (int i = 0; i < jaKeywords.length(); i++) {
            jmKeywords = jaKeywords.optJSONObject(i);
            JSONArray jmKeywordsNames = jmKeywords.names();
            for (int j = 0; j < jmKeywordsNames.length(); j++) {
                simple = jmKeywordsNames.optString(j);

                JSONArray jaKeywordsChild = jmKeywords.optJSONArray(simple);
                for (int k = 0; k < jaKeywordsChild.length(); k++) {
                    common = jaKeywordsChild.optString(k);
                    key = simple + "." + common;
                    String value = ShellUtil.getSystemProperty(key);
                    if (!TextUtils.isEmpty(value)) {
                        hitRet.put(key);
                        // STATE_ACTIVE returns at the first property that has a value, so the
                        // result holds exactly one key.
                        if (insOrd == STATE_ACTIVE) {
                            return arrayIfValid(true, hitRet, tag);
                        }
                    }
                    else if (insOrd == STATE_IDLE) {//全验真
                        // In STATE_IDLE a single empty property fails the whole section.
                        return null;
                    }
                }
            }
        }
        while (insOrd == STATE_ACTIVE) return null;
        // In STATE_IDLE this is reached only when every property had a value. In other states,
        // empty properties are skipped rather than fatal, and null is returned when nothing was
        // found.
        return arrayIfValid(hitRet.length() > 0, hitRet, tag);
    }

    /**
     * @param jm containing a key of keywords which is a map of keywords and their values.
     * @return the keys found with the expected value, otherwise null
     */
    private JSONObject checkKeyValueMap(JSONObject jm) {
        if (jm == null) {
            return null;
        }
        JSONObject jmKeywords;
        String key, value;
        JSONObject hitKv = new JSONObject();
        int insOrd = optState(jm, STATE_ACTIVE);
        String tag = optTag(jm);
        jmKeywords = jm.optJSONObject("keywords");
        Iterator<String> it = jmKeywords.keys();

        while (it.hasNext()) {
            key = it.next();
            value = ShellUtil.getSystemProperty(key);
            // A hit needs a non-empty property that equals the configured string exactly. Unlike
            // checkKeys, this section has no fallback to defaultKeywords.
            if (!TextUtils.isEmpty(value) && value.equals(jmKeywords.optString(key))) {
                try {
                    hitKv.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The loop body returns at once, so it acts as an if: STATE_ACTIVE ends on the
                // first matching key.
                while (insOrd == STATE_ACTIVE){
                    return objectIfValid(true, hitKv, tag);
                }
            }
            else if (insOrd == STATE_IDLE) {//全验真
                return null;
            }
        }

        while (insOrd == STATE_ACTIVE) return null;
        // STATE_IDLE reaches this line only when every key matched. Other states return whatever
        // matched, or null when nothing did.
        return objectIfValid(hitKv.length() > 0, hitKv, tag);
    }

    private JSONObject buildResult(boolean r, JSONArray k, JSONObject kvRet, int mode, String cpTag) {
        if (result == null) {
            this.result = new JSONObject();
        }
        try {
            result.putOpt("r", r ? 1 : 0);
            if (shouldRecordDetail(mode, !TextUtils.isEmpty(cpTag))) {
                this.result.put("d", combine(k, kvRet));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The combined k and kv results are logged whether or not they were stored under d.
        logOutput(cpTag, combine(k, kvRet).toString());
        return this.result;
    }

    private JSONObject combine(JSONArray k, JSONObject kv) {
        JSONObject combined = new JSONObject();
        try {
            combined.put("k", k);
            combined.put("kv", kv);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return combined;
    }

    private JSONArray arrayIfValid(boolean lastCondition, JSONArray ja, String tag) {
        return !lastCondition ? null : ja;
    }

    private JSONObject objectIfValid(boolean lastCondition, JSONObject jo, String tag) {
        return !lastCondition ? null : jo;
    }
}
