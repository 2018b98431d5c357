package com.dortefen.client.module.video.recorder.commonview;

import org.json.JSONObject;

/**
 * 定义滤镜的属性(包括滤镜文件和滤镜类型)
 */
public class Filter {
    /**
     * 滤镜类型
     */
    public String name;
    /**
     * 滤镜文件
     */
    public JSONObject effectJson;
    /**
     * 滤镜文件
     */
    public String filterJsonFile;
    /**
     * 滤镜bitmap
     */
    public JSONObject bitmapJson;
    /**
     * 美颜参数文件
     */
    public JSONObject beauty_effectJson;

    public Filter() {
    }
}
