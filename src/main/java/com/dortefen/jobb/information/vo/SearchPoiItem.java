/*
 * A map search result: name, address, latitude, longitude and a selection flag, all public fields.
 */
package com.dortefen.jobb.information.vo;

/**
 * 地图搜索数据类
 */
public class SearchPoiItem {
    /**
     * 小区名
     */
    public String name;
    /**
     * 地址
     */
    public String address;
    /**
     * 纬度
     */
    public double lat;
    /**
     *经度
     */
    public double log;
    /**
     * Defaults to false.
     */
    public boolean isSelected;
}
