/*
 * Parses one input unit into a plain holder. It reads the current value, submit key, placeholder,
 * title and required flag, plus a rule function name, an optional description under
 * unitExtend.appTextDesc, and two string lists read from regexRuleTipList and regexRuleValueList.
 * A null object yields null.
 */
package com.dortefen.client.module.number.publish.bean.title;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishActionInputVo {
    public String currValue;
    public String submitParam;
    public String placeholder;
    public String unitTitle;
    public boolean must;
    /**
     * These lists are never null; they stay empty when the JSON arrays are absent.
     */
    public List<String> tipsList = new ArrayList<>();
    public List<String> regexRuleValueList = new ArrayList<>();

    /**
     * Stays null when the JSON has no unitExtend, unlike the optString fields, which fall back to
     * "".
     */
    public String appTextDesc;

    public String ajaxRuleFunction;

    public static PublishActionInputVo parseObject(JSONObject mInfo) {
        if (mInfo == null) {
            return null;
        }

        PublishActionInputVo mActionInput = new PublishActionInputVo();

        mActionInput.currValue = mInfo.optString("currValue");
        mActionInput.submitParam = mInfo.optString("submitParam");
        mActionInput.placeholder = mInfo.optString("placeholder");
        mActionInput.unitTitle = mInfo.optString("unitTitle");
        // The JSON key is "isMust", but it is stored in must; a missing key gives false.
        mActionInput.must = mInfo.optBoolean("isMust");
        mActionInput.ajaxRuleFunction = mInfo.optString("ajaxRuleFunction");

        JSONObject unitExtend = mInfo.optJSONObject("unitExtend");

        if (unitExtend != null) {
            mActionInput.appTextDesc = unitExtend.optString("appTextDesc");
        }

        JSONArray regexRuleTipList = mInfo.optJSONArray("regexRuleTipList");

        if (regexRuleTipList != null) {
            mActionInput.tipsList.clear();
            // Elements are appended in array order, and optString turns non-string elements into
            // their text, e.g. 5 becomes "5".
            for (int i = 0; i < regexRuleTipList.length(); i++) {
                mActionInput.tipsList.add(regexRuleTipList.optString(i));
            }
        }

        JSONArray regexRuleValueList = mInfo.optJSONArray("regexRuleValueList");

        if (regexRuleValueList != null) {
            mActionInput.regexRuleValueList.clear();
            for (int i = 0; i < regexRuleValueList.length(); i++) {
                mActionInput.regexRuleValueList.add(regexRuleValueList.optString(i));
            }
        }

        return mActionInput;
    }
}
