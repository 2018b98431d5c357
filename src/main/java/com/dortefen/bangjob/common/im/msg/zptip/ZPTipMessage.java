/*
 * Carries a tip message of type "zp_tip". It is read from and written back to a JSON data object,
 * and ZPTipItemViewGen renders its content, hintText and format.
 */
package com.dortefen.bangjob.common.im.msg.zptip;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZPTipMessage extends BaseIMMessage {
    public String title;
    public String content;
    public String hintText;
    public String style;
    public JSONArray format;
    public String bizparam;
    public ZPTipMessage() {
        super("zp_tip");
    }

    @Override
    protected void parseFromJson(JSONObject dataContent) throws JSONException {
        // The opt getters never throw: a missing string key becomes an empty string, and a missing
        // or non-array format becomes null.
        title = dataContent.optString("title");
        content = dataContent.optString("content");
        hintText = dataContent.optString("hintText");
        style = dataContent.optString("style");
        format= dataContent.optJSONArray("format");
        bizparam = dataContent.optString("bizparam");
    }

    @Override
    protected void parseToJson(JSONObject json) throws JSONException {
        json.put("title", title);
        json.put("content", content);
        json.put("hintText", hintText);
        json.put("style", style);
        // JSONObject.put with a null value removes the key, so a null format is left out of the
        // output.
        json.put("format", format);
        json.put("bizparam", bizparam);
    }

    @Override
    protected String getDescription() {
        // The hintText doubles as the message's short description.
        return hintText;
    }

    @Override
    public String toString() {
        return "ZPTipMessage{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", hintText='" + hintText + '\'' +
                ", style='" + style + '\'' +
                ", format=" + format +
                ", bizparam='" + bizparam + '\'' +
                '}';
    }
}
