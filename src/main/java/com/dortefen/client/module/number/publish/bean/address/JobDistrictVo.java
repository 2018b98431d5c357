/*
 * Mutable district record with an id, name, coordinates, level, commercial group, child flag and
 * city id, exposed through getters and setters. clear resets it so it can be reused.
 */
package com.dortefen.client.module.number.publish.bean.address;

import java.io.Serializable;

public class JobDistrictVo implements Serializable {
    private String districtName;
    private int districtId;
    private double longitude;
    private double latitude;
    private int level;
    /**
     * -1 with an empty name is the default for no commercial group, and clear restores it.
     */
    private int commerialGroupId = -1;
    private String commerialGroupName = "";
    private boolean hasChildren = false;
    private int cityId;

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

    public void setHasChildren(boolean hasChild) {
        this.hasChildren = hasChild;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * Returns the fields to defaults: numbers become 0 except commerialGroupId, which becomes -1;
     * hasChildren becomes false and both names become empty strings. A fresh instance starts with
     * districtName null, so after clear it is empty instead.
     */
    public void clear() {
        level = 0;
        commerialGroupId = -1;
        longitude = 0;
        latitude = 0;
        districtId = 0;
        hasChildren = false;
        cityId = 0;
        commerialGroupName = "";
        districtName = "";
    }
}
