package com.dortefen.client.module.video.live.vo;

import com.google.gson.annotations.SerializedName;

/**
 * 用户所在地区
 */
public class CityInfoVo {
    /**
     * 地区ID
     */
    @SerializedName("cityId")
    public String cityId;
    /**
     * 地区名称
     */
    @SerializedName("cityName")
    public String cityName;
}
