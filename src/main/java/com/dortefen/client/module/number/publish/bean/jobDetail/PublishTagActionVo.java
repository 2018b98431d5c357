/*
 * Benefits tag field of a publish form: a current value and the key it is submitted under.
 */
package com.dortefen.client.module.number.publish.bean.jobDetail;

import java.io.Serializable;

import org.json.JSONObject;

public class PublishTagActionVo implements Serializable {

    public String currValue;
    public String submitParam;

    /**
     * Null input returns null; absent keys become empty strings through optString.
     */
    public static PublishTagActionVo parseObject(JSONObject jsonObject) {

        if (jsonObject == null) {
            return null;
        }

        PublishTagActionVo vo = new PublishTagActionVo();
        vo.currValue = jsonObject.optString("currValue");

        vo.submitParam = jsonObject.optString("submitParam");
        return vo;
    }
}
