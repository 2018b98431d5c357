/*
 * Serializable record of one district for the district selector: ids, name, level, owning city,
 * coordinates as doubles, and whether the district has child entries. It does no parsing itself;
 * callers fill it through the setters.
 */
package com.dortefen.bangjob.ganji.common.vo;

import java.io.Serializable;

public class GanjiJobDistrictVo implements Serializable {

    /**
     * Fixed so that a serialized instance still reads back after the class is recompiled with
     * compatible fields.
     */
    private static final long serialVersionUID = -2256159921713379276L;
    private int districtId;
    private String districtName;
    /**
     * The group id starts at -1 and the group name at an empty string until set; the other ints
     * and both coordinates start at 0.
     */
    private int commerialGroupId = -1;
    private String commerialGroupName = "";
    private int level;
    private int cityId;
    private double longitude;
    private double latitude;
    /**
     * Stays false until setHasChildren(true) is called.
     */
    private boolean hasChildren = false;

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

}
