/*
 * Builds a phone form unit from a JSON object: it copies the current value, submit key,
 * placeholder and required flag, and fills two string lists from JSON arrays; null input gives
 * null.
 */
package com.dortefen.client.module.number.publish.bean.phone;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishActionPhoneVo {
    public boolean must;
    public String currValue;
    public String submitParam;
    public String placeholder;
    /**
     * Filled from the "regexRuleTipList" array. Both lists start empty, so a missing array leaves
     * an empty list rather than null.
     */
    public List<String> tipsList = new ArrayList<>();
    public List<String> regexRuleValueList = new ArrayList<>();

    public static PublishActionPhoneVo parseObject(JSONObject json) {
        if (json == null) {
            return null;
        }
        PublishActionPhoneVo moduleVo = new PublishActionPhoneVo();
        moduleVo.currValue = json.optString("currValue");
        moduleVo.submitParam = json.optString("submitParam");
        moduleVo.placeholder = json.optString("placeholder");
        // The JSON key is "isMust"; if it is absent, optBoolean gives false.
        moduleVo.must = json.optBoolean("isMust");

        // If either array key is missing or not an array, the matching list keeps its initial
        // empty state.
        JSONArray tipsJSONArray = json.optJSONArray("regexRuleTipList");
        if (tipsJSONArray != null) {
            moduleVo.tipsList.clear();
            for (int i = 0; i < tipsJSONArray.length(); i++) {
                moduleVo.tipsList.add(tipsJSONArray.optString(i));
            }
        }

        JSONArray phoneJSONArray = json.optJSONArray("regexRuleValueList");
        if (phoneJSONArray != null) {
            moduleVo.regexRuleValueList.clear();
            for (int i = 0; i < phoneJSONArray.length(); i++) {
                moduleVo.regexRuleValueList.add(phoneJSONArray.optString(i));
            }
        }

        return moduleVo;
    }
}
