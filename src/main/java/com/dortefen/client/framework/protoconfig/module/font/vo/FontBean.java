/*
 * Carries a font key and download URL. It is built either directly or from a JSON response whose
 * nested "fontData" object holds both fields.
 */
package com.dortefen.client.framework.protoconfig.module.font.vo;

import org.json.JSONObject;

/**
 * 字体实体类
 */
public class FontBean {
    /**
     * Both fields default to empty strings, so a bean parsed without "fontData" still has non-null
     * fields.
     */
    private String fontKey = "";
    private String fontUrl = "";
    public FontBean() {

    }

    public FontBean(String fontKey, String fontUrl) {
        this.fontKey = fontKey;
        this.fontUrl = fontUrl;
    }

    public String getFontKey() {
        return fontKey;
    }

    public void setFontKey(String fontKey) {
        this.fontKey = fontKey;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    /**
     * Returns an empty bean, never null, when "fontData" is absent, is not an object, or the
     * argument itself is null, because any exception is swallowed. optString turns a missing key
     * into an empty string.
     */
    public static FontBean parse(JSONObject jsonObject) {
        FontBean fontBean = new FontBean();
        try {
            if (jsonObject.has("fontData")) {
                JSONObject fontData = jsonObject.getJSONObject("fontData");
                fontBean.fontKey = fontData.optString("fontKey");
                fontBean.fontUrl = fontData.optString("fontUrl");
            }
        } catch (Exception e) {
        }
        return fontBean;
    }

    @Override
    public String toString() {
        return "FontBean{" +
                "fontKey='" + fontKey + '\'' +
                ", fontUrl='" + fontUrl + '\'' +
                '}';
    }
}
