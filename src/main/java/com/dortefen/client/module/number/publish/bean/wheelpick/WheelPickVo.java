/*
 * Parses one wheel column from JSON: its display and submission fields plus the options the wheel
 * offers, in array order.
 */
package com.dortefen.client.module.number.publish.bean.wheelpick;

import com.dortefen.client.module.number.publish.bean.PublishActionListVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WheelPickVo implements Serializable{

    /**
     * Stays null when the JSON has no unitDataList array, which is why the wheel modules check it
     * for null before searching it.
     */
    public List<PublishActionListVo> unitDataList;
    public String placeholder;
    public String unitSuffix;
    public boolean must;
    public String currValue;
    public String defaultValue;
    public String submitParam;
    public String unitPrefix;
    public String ajaxRuleFunction;


    public static WheelPickVo parseObject(JSONObject unitObject) {
        if(unitObject ==null){
            return null;
        }
        WheelPickVo wheelPickVo = new WheelPickVo();
        // optString gives an empty string for an absent key, so these string fields are not null
        // after parsing.
        wheelPickVo.placeholder = unitObject.optString("placeholder");
        wheelPickVo.submitParam = unitObject.optString("submitParam");
        wheelPickVo.currValue = unitObject.optString("currValue");
        wheelPickVo.defaultValue = unitObject.optString("defaultValue");
        // An absent or non-boolean must value reads as false.
        wheelPickVo.must = unitObject.optBoolean("must");
        wheelPickVo.unitSuffix = unitObject.optString("unitSuffix");
        wheelPickVo.unitPrefix = unitObject.optString("unitPrefix");
        wheelPickVo.ajaxRuleFunction = unitObject.optString("ajaxRuleFunction");

        List<PublishActionListVo> tempList =new ArrayList<>();
        JSONArray unitDataListJsonArray = unitObject.optJSONArray("unitDataList");
        if (unitDataListJsonArray == null) {
            return wheelPickVo;
        }
        // Options keep the JSON array's order, which is the order the wheel modules search when
        // matching currValue.
        for (int i = 0; i < unitDataListJsonArray.length(); i++) {
            PublishActionListVo publishActionListVo =PublishActionListVo.parseObject(unitDataListJsonArray.optJSONObject(i)) ;
            tempList.add(publishActionListVo);
        }
        wheelPickVo.unitDataList =tempList;
        return wheelPickVo;
    }
}
