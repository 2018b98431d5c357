/*
 * Reads two phone strings from JSON in its constructor: phone into mphone and virtualNum into
 * sphone.
 */
package com.dortefen.bangjob.job.model.vo;

import org.json.JSONObject;

public class YXPhoneVo {

    public String mphone;
    public String sphone;

    public YXPhoneVo(JSONObject jsonObject) {
                mphone = jsonObject.optString("phone");
                sphone = jsonObject.optString("virtualNum");
    }
}
