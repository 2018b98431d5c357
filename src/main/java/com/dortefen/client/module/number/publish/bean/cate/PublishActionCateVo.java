/*
 * Category field of a publish form, read from JSON: current value, display name, submit key and
 * required flag, plus a second category passed in separately.
 */
package com.dortefen.client.module.number.publish.bean.cate;

import org.json.JSONObject;

public class PublishActionCateVo {

    public boolean must;
    public String currValue;
    public String currValueName;
    public String secondCate;
    public String submitParam;

    /**
     * Null input yields null; missing keys become "" or false through optString and optBoolean.
     */
    public static PublishActionCateVo parseObject(JSONObject jsonObject, String secondCate) {

        if (jsonObject == null) {
            return null;
        }

        PublishActionCateVo vo = new PublishActionCateVo();
        vo.currValue = jsonObject.optString("currValue");
        vo.submitParam = jsonObject.optString("submitParam");
        vo.currValueName = jsonObject.optString("currValueName");
        vo.must = jsonObject.optBoolean("must");
        vo.secondCate = secondCate;

        return vo;
    }
}
