/*
 * Carries the city, area and business ids and names, the business coordinates and the detailed
 * address returned by a map location lookup. All of them are strings that default to empty. It is
 * Serializable with a fixed serialVersionUID and has no behaviour of its own.
 */
package com.dortefen.zpb.settle.in.userguide.editaddress.bean.address;

import java.io.Serializable;

/**
 * 百度地图定位后返回的基本信息
 *
 */
public class JobWubaLocationBaseModel implements Serializable {

    /**
     * 定位到的cityId
     */
    public String cityId = "";

    /**
     * 定位到的cityName
     */
    public String cityName = "";

    /**
     * 定位到的areaId
     */
    public String areaId = "";

    /**
     * 定位到的areaName
     */
    public String areaName = "";

    /**
     * 定位到的businessId
     */
    public String businessId = "";

    /**
     * 定位到的businessName
     */
    public String businessName = "";

    /**
     * 定位到的businessLatitude
     */
    public String businessLatitude = "";

    /**
     * 定位到的businessLongitude
     */
    public String businessLongitude = "";

    /**
     * 定位到的详细地址
     */
    public String addressDetail = "";

    private static final long serialVersionUID = -479079297326863700L;

}
