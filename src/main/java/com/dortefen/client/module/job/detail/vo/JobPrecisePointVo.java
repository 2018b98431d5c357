/*
 * Parses a title, a text and a button label from JSON.
 */
package com.dortefen.client.module.job.detail.vo;

import org.json.JSONObject;

public class JobPrecisePointVo {
    public String title;
    public String text;
    public String buttonText;

    /**
     * A null object gives all three fields as null. Otherwise each absent key falls back to its
     * built-in Chinese default, and the button label is read from the key buttontext.
     */
    public static JobPrecisePointVo parseJsonObject(JSONObject jsonObject) {
        JobPrecisePointVo itemVo = new JobPrecisePointVo();
        if (jsonObject == null) {
            return itemVo;
        }
        itemVo.title = jsonObject.optString("title", "余额为0，精准未生效\n请及时充值");
        itemVo.text = jsonObject.optString("text", "建议充值大于每次预算");
        itemVo.buttonText = jsonObject.optString("buttontext", "立即充值");
        return itemVo;
    }
}
