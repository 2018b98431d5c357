package com.dortefen.client.module.number.publish.bean.address;

import java.io.Serializable;

/**
 * The city, district and business area that the location service gives for a point on the map
 * (ids as text, their list codes and names), with the point itself.
 */
public class JobWubaLocationBaseModel implements Serializable {
    private String cityId = "";
    private String cityCode = "";
    private String cityName = "";
    private String areaId = "";
    private String areaCode = "";
    private String areaName = "";
    private String bussId = "";
    private String bussCode = "";
    private String bussName = "";
    private String addrss = "";
    private double latitude;
    private double longtitude;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBussId(String bussId) {
        this.bussId = bussId;
    }

    public void setBussCode(String bussCode) {
        this.bussCode = bussCode;
    }

    public String getBussName() {
        return bussName;
    }

    public void setBussName(String bussName) {
        this.bussName = bussName;
    }

    public void setAddrss(String addrss) {
        this.addrss = addrss;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public int getCityIDInt() {
        return toInt(cityId);
    }

    public int getAreaIDInt() {
        return toInt(areaId);
    }

    public int getBussIDInt() {
        return toInt(bussId);
    }

    /**
     * 0 for an id that is missing or not a number.
     */
    private static int toInt(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
