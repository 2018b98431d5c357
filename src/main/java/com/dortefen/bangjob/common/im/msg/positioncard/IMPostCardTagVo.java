/*
 * One job card tag. parse sets text to an empty string when "text" is absent.
 */
package com.dortefen.bangjob.common.im.msg.positioncard;

import org.json.JSONObject;

public class IMPostCardTagVo {

    public String text;

    public void parse(JSONObject json) {
        this.text = json.optString("text", "");
    }
}
