/*
 * Gson-mapped work location with city, area and business-circle ids and names, coordinates as
 * strings and a detailed address; JobDistrictVo.parseFromJobAreaVo copies its area,
 * business-circle and coordinate fields.
 */
package com.dortefen.zpb.settle.in.userguide.selectcity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 工作地点(工作区域)实体类
 */
public class JobAreaVo implements Serializable {

    private static final long serialVersionUID = 7278977918882883724L;
    /**
     * Initial value of cityId, so a cityId still equal to Integer.MIN_VALUE means no city was set
     * or parsed.
     */
    public static final int DEFAULT_CITY_ID = Integer.MIN_VALUE;
    /**
     * 城市id
     */
    @SerializedName("cityId")
    public int cityId = DEFAULT_CITY_ID;

    /**
     * 城市名称
     */
    @SerializedName("cityName")
    public String cityName = "";

    /**
     * 区id
     */
    @SerializedName("areaId")
    public int dispLocalId = -1;

    /**
     * 区域名称
     */
    @SerializedName("areaName")
    public String dispLocalName = "";

    /**
     * 商圈id
     */
    @SerializedName("businessId")
    public int bussId;

    /**
     * 商圈名称
     */
    @SerializedName("businessName")
    public String bussName;

    /**
     * 经度
     */
    @SerializedName("businessLongitude")
    public String longitude = "";

    /**
     * 纬度
     */
    @SerializedName("businessLatitude")
    public String latitude = "";

    /**
     * 详细地址
     */
    public String address = "";

    /**
     * 详细地址id
     */
    public String addressId = "";

    public int ispromotion;
}
