package com.dortefen.client.module.video.live.vo;

import com.google.gson.annotations.SerializedName;

/**
 * 提醒我直播
 */
public class LiveBookInfoVo {
    /**
     * 图片地址
     */
    @SerializedName("imgUrl")
    public String imgUrl;
    /**
     * 直播标题
     */
    @SerializedName("title")
    public String title;
    /**
     * 城市名称
     */
    @SerializedName("cityName")
    public String cityName;
    /**
     * 城市ID
     */
    @SerializedName("cityId")
    public String cityId;
}
