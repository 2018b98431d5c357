/*
 * Holds one district or business-circle entry: names and ids for the district and its commercial
 * group, coordinates, the owning city, a level and whether it has children. It is a plain bean
 * with getters and setters, and clear resets every field in place.
 */
package com.dortefen.zpb.settle.in.userguide.editaddress.bean.address;

import java.io.Serializable;

/**
 * 区域间的关联关系
 */
public class JobDistrictVo implements Serializable {

    /**
     * Defaults to 0 and an empty name, the same values that clear restores.
     */
    private int commerialGroupId = 0;
    private String commerialGroupName = "";

    private String districtName;
    private double longitude;
    private double latitude;
    private int districtId;
    private boolean hasChildren = false;

    private int cityId;
    private int level;

    public int getCommerialGroupId() {
        return commerialGroupId;
    }

    public void setCommerialGroupId(int commerialGroupId) {
        this.commerialGroupId = commerialGroupId;
    }

    public String getCommerialGroupName() {
        return commerialGroupName;
    }

    public void setCommerialGroupName(String commerialGroupName) {
        this.commerialGroupName = commerialGroupName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * Numbers go to 0, hasChildren to false and both names to empty strings. districtName is null
     * in a new object but empty after clear, so a cleared object differs from a new one in that
     * field.
     */
    public void clear() {
        level = 0;
        commerialGroupId = 0;
        longitude = 0;
        latitude = 0;
        districtId = 0;
        hasChildren = false;
        cityId = 0;
        commerialGroupName = "";
        districtName = "";
    }
}
