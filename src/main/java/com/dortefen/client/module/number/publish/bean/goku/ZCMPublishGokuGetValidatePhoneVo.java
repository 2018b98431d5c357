/*
 * Phone-validation response read from JSON, either at construction or later through parse.
 */
package com.dortefen.client.module.number.publish.bean.goku;

import org.json.JSONObject;

public class ZCMPublishGokuGetValidatePhoneVo {

    public String id;
    public String ysnkt;
    public boolean isimg;
    public boolean smssr;
    public int type;
    public int sysid;
    public String smssr_str;
    public String tip;

    public ZCMPublishGokuGetValidatePhoneVo(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public ZCMPublishGokuGetValidatePhoneVo() { }

    /**
     * Null input leaves every field untouched. Otherwise each key is read with the opt methods, so
     * missing strings become "", booleans false and ints 0, replacing any earlier values.
     */
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        id = jsonObject.optString("id");
        ysnkt = jsonObject.optString("ysnkt");
        isimg = jsonObject.optBoolean("isimg");
        smssr = jsonObject.optBoolean("smssr");
        type = jsonObject.optInt("type");
        sysid = jsonObject.optInt("sysid");
        smssr_str = jsonObject.optString("smssr_str");
        tip = jsonObject.optString("tip");
    }
}
