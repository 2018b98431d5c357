package com.dortefen.client.module.video.recorder.commonview;

import org.json.JSONObject;

/**
 * 定义当前中心滤镜的属性(包括滤镜类型和滤镜文件)
 */
public class CurrentFilter {

    /**
     * 滤镜文件
     */
    private JSONObject effectJson;
    /**
     * 滤镜类型
     */
    private String effectname;

    /**
     * Holds the centre filter as its type name and its effect JSON.
     */
    public CurrentFilter() {
    }

    public JSONObject getEffectJson() {
        return effectJson;
    }

    public void setEffectJson(JSONObject effectJson) {
        this.effectJson = effectJson;
    }

    public String getEffectname() {
        return effectname;
    }

    public void setEffectname(String effectname) {
        this.effectname = effectname;
    }
}
