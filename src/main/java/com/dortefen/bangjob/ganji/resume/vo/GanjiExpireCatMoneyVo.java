/*
 * Parses expiry fields from JSON. A null obj returns an object holding the declared defaults, ""
 * and 0; missing keys also end as "" or 0, because optString and optInt fall back to those values.
 */
package com.dortefen.bangjob.ganji.resume.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class GanjiExpireCatMoneyVo implements Serializable{

    public String expiremsg = "";
    public int expirenum = 0;
    public String dateExpiretime = "";

    public static GanjiExpireCatMoneyVo parse(JSONObject obj) {
        GanjiExpireCatMoneyVo vo = new GanjiExpireCatMoneyVo();
        if (null == obj) {
            return vo;
        }
        vo.expirenum = obj.optInt("expirenum", 0);
        vo.expiremsg = obj.optString("expiremsg");
        vo.dateExpiretime = obj.optString("dateExpiretime");
        return vo;
    }
}
