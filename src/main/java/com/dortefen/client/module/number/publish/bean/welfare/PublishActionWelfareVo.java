/*
 * Parses one welfare form unit from JSON and tracks which of its options are selected. The
 * pipe-separated currValue string names the selected option values: parseObject marks the matching
 * options enabled, and getCurName turns the same string back into a display label. Absent string
 * fields come back from optString as empty strings, not null.
 */
package com.dortefen.client.module.number.publish.bean.welfare;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.PublishActionListVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishActionWelfareVo {
    public String submitParam;
    public int maxSelectNum;
    public String unitTitle;
    public String imcParamId;
    public String upMaxSelectTip;
    public String currValue;
    public String unitDesc;
    public boolean isMust;
    public String unitPrefix;
    public String unitTypeName;
    /**
     * Starts as an empty list, so a unit whose JSON has no unitDataList array still has a non-null
     * list that callers can iterate without a null check.
     */
    public List<PublishActionListVo> unitDataList =new ArrayList<>();

    public static PublishActionWelfareVo parseObject(JSONObject jsonObject) {
        if(jsonObject == null){
            return null;
        }
        PublishActionWelfareVo publishActionWelfareVo = new PublishActionWelfareVo();
        publishActionWelfareVo.submitParam = jsonObject.optString("submitParam");
        // Defaults to 1 when the key is absent or not a number.
        publishActionWelfareVo.maxSelectNum = jsonObject.optInt("maxSelectNum",1);
        publishActionWelfareVo.unitTitle = jsonObject.optString("unitTitle");
        publishActionWelfareVo.imcParamId = jsonObject.optString("imcParamId");
        publishActionWelfareVo.upMaxSelectTip = jsonObject.optString("upMaxSelectTip");
        publishActionWelfareVo.currValue = jsonObject.optString("currValue");
        publishActionWelfareVo.unitDesc = jsonObject.optString("unitDesc");
        publishActionWelfareVo.isMust = jsonObject.optBoolean("isMust");
        publishActionWelfareVo.unitPrefix = jsonObject.optString("unitPrefix");
        publishActionWelfareVo.unitTypeName = jsonObject.optString("unitTypeName");

        List<PublishActionListVo> tempList = new ArrayList<>();
        JSONArray unitDataListJsonArray = jsonObject.optJSONArray("unitDataList");
        // Without an option array the unit keeps its initial empty list, and currValue is never
        // applied to any option.
        if (unitDataListJsonArray == null) {
            return publishActionWelfareVo;
        }

        List<String> currDataValues = new ArrayList<>();
        if (!TextUtils.isEmpty(publishActionWelfareVo.currValue)) {
            // The bar is escaped because split takes a regex; for example "2|5" becomes ["2",
            // "5"]. An empty currValue is skipped, so no option is selected.
            String[] values = publishActionWelfareVo.currValue.split("\\|");
            for (int j = 0; j < values.length; j++) {
                currDataValues.add(values[j]);
            }
        }

        for (int i = 0; i < unitDataListJsonArray.length(); i++) {
            PublishActionListVo publishActionListVo = PublishActionListVo.parseObject(unitDataListJsonArray.optJSONObject(i));
            // Only options whose dataValue exactly equals one of the split values are enabled; the
            // others are left unchanged.
            if (currDataValues.contains(publishActionListVo.dataValue)) {
                publishActionListVo.setEnable(true);
            }
            tempList.add(publishActionListVo);
        }
        publishActionWelfareVo.unitDataList = tempList;
        return publishActionWelfareVo;
    }

    /**
     * Builds the label from currValue, not from the enabled flags, joining the names of matching
     * options in list order with "、". With currValue "2|5" and options (1,A), (2,B), (5,C) the
     * result is "B、C"; with no match it is an empty string.
     */
    public String getCurName() {
        StringBuffer sb = new StringBuffer();
        List<String> currDataValues = new ArrayList<>();
        if (!TextUtils.isEmpty(currValue)) {
            String[] values = currValue.split("\\|");
            for (int j = 0; j < values.length; j++) {
                currDataValues.add(values[j]);
            }
        }
        if (unitDataList != null) {
            for (int i = 0; i < unitDataList.size(); i++) {
                if (currDataValues.contains(unitDataList.get(i).dataValue)) {
                    sb.append(unitDataList.get(i).dataName + "、");
                }
            }
            // Drops the separator appended after the last name.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }
}
