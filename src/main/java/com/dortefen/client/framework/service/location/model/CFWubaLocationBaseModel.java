package com.dortefen.client.framework.service.location.model;

import java.io.Serializable;

/**
 * A located place as the location service answers it: city, district (area) and business
 * circle (buss), each with its id, code and name, and the point and address.
 */
public class CFWubaLocationBaseModel implements Serializable {
    /**
     * The codes have setters but no getters, so nothing here reads them back.
     */
    private static final long serialVersionUID = 1L;

    private String cityId;
    private String cityCode;
    private String cityName;
    private String areaId;
    private String areaCode;
    private String areaName;
    private String bussId;
    private String bussCode;
    private String bussName;
    /**
     * latitude and longtitude are 0.0 until they are set.
     */
    private double latitude;
    private double longtitude;
    private String addrss;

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

    public String getAreaId() {
        return areaId;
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

    public String getBussId() {
        return bussId;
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

    public String getAddrss() {
        return addrss;
    }

    public void setAddrss(String addrss) {
        this.addrss = addrss;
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
     * A null, non-numeric or out-of-range id gives 0, so 0 stands both for an unknown place and
     * for id "0".
     */
    private static int toInt(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Whether the place is known down to its city.
     */
    public boolean isEffective() {
        // Only the city is checked; the area and business circle may still be null.
        return cityId != null && !cityId.isEmpty();
    }
}
