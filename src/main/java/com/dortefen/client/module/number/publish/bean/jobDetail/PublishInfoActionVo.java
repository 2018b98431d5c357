/*
 * Work-content field of a publish form: the current text, its submit key, a required flag and the
 * category id it was read under.
 */
package com.dortefen.client.module.number.publish.bean.jobDetail;

import java.io.Serializable;

import org.json.JSONObject;

public class PublishInfoActionVo implements Serializable {

    public boolean must;
    public String currValue;
    public String cateId;
    public String submitParam;
    public String tagListJSON;
    public String tagList;
    public String sid;

    /**
     * Null input returns null; tagListJSON, tagList and sid are not filled here and stay null.
     */
    public static PublishInfoActionVo parseObject(JSONObject jsonObject,String cateId) {

        if (jsonObject == null) {
            return null;
        }

        PublishInfoActionVo vo = new PublishInfoActionVo();
        vo.currValue = jsonObject.optString("currValue");
        vo.submitParam = jsonObject.optString("submitParam");
        vo.cateId = cateId;
        vo.must = jsonObject.optBoolean("must");

        return vo;
    }
}
