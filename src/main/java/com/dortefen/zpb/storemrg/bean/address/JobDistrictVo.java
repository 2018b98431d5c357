/*
 * Describes one district entry: its level, name, coordinates, id and parent city, whether it has
 * child entries, and an optional commercial group. Apart from clear, which resets the fields, the
 * class only gets and sets values.
 */
package com.dortefen.zpb.storemrg.bean.address;

import java.io.Serializable;

public class JobDistrictVo implements Serializable {
    private int level;
    private String districtName;
    private double longitude;
    private double latitude;
    private int districtId;
    /**
     * Starts false, so a district is treated as a leaf until this flag is set.
     */
    private boolean hasChildren = false;
    private int cityId;
    /**
     * -1 with an empty name means no commercial group. clear restores exactly these values, not 0.
     */
    private int commerialGroupId = -1;
    private String commerialGroupName = "";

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
     * Resets the fields to their starting values, with one difference. districtName becomes "",
     * while a new instance starts with null, so a cleared object never returns a null name.
     */
    public void clear() {
        this.level = 0;
        this.commerialGroupId = -1;
        this.longitude = 0;
        this.latitude = 0;
        this.districtId = 0;
        this.hasChildren = false;
        this.cityId = 0;
        this.commerialGroupName = "";
        this.districtName = "";
    }
}
