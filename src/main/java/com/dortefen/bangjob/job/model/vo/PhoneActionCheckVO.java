/*
 * Reads the allowed and used callback counts from JSON. The used count comes from the key optimes,
 * and optInt turns a missing key into 0.
 */
package com.dortefen.bangjob.job.model.vo;

import org.json.JSONObject;

/**
 * 电话回访 次数检测
 */
public class PhoneActionCheckVO {
    public int alltimes;//允许最大回访次数
    public int actiontimes;//已用次数

    public PhoneActionCheckVO(JSONObject jsonObject) {
        this.alltimes = jsonObject.optInt("alltimes");
        this.actiontimes = jsonObject.optInt("optimes");
    }

}
