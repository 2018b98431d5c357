package com.dortefen.client.module.video.live.filter;

import org.json.JSONObject;

/**
 * 滤镜model
 */
public class Filter {
    //滤镜名称
    public String name;
    //美颜Json数据
    public JSONObject beautyEffectJson;
    //定制Json数据
    public JSONObject effectJson;
    //滤镜资源id
    public int resourceId;

}
