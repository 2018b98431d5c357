/*
 * Extends LocationInfo with city, district, street and business-area names and ids, plus a latlng
 * string, each with a plain getter and setter. The copy constructor takes only the coordinates and
 * address from another LocationInfo. Every added field starts null until it is set. toString
 * prints the inherited and added fields together.
 */
package com.dortefen.bangjob.common.model.vo;

import com.dortefen.client.core.location.module.LocationInfo;

public class GJLocationInfo extends LocationInfo {

    /**
     * Set explicitly, so adding or removing fields does not change the id that Java serialization
     * checks when reading an instance back.
     */
    private static final long serialVersionUID = 5422003825293443656L;

    /**
     * Copies only longtitude, latitude and addrss. A GJLocationInfo argument does not carry its
     * city fields across, and a null argument copies nothing.
     */
    public GJLocationInfo(LocationInfo info) {

        if (info != null) {
            this.longtitude = info.getLongtitude();
            this.latitude = info.getLatitude();
            this.addrss = info.getAddrss();
        }
    }

    /**
     * Leaves every added field null.
     */
    public GJLocationInfo() {

    }

    public String getCityDistrictName() {
        return cityDistrictName;
    }

    public void setCityDistrictName(String cityDistrictName) {
        this.cityDistrictName = cityDistrictName;
    }

    public String getCityStreetName() {
        return cityStreetName;
    }

    public void setCityStreetName(String cityStreetName) {
        this.cityStreetName = cityStreetName;
    }

    public String getLatlng() {
        return latlng;
    }

    /**
     * latlng is set independently of the inherited latitude and longtitude, and nothing here keeps
     * the two consistent.
     */
    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }

    /**
     * These fields are declared after their accessors. Like the fields below them, they stay null
     * until a setter runs.
     */
    private String cityDistrictName;

    private String cityStreetName;

    private String latlng;


    private String cityScriptIndex;

    private String cityName;

    private String currentLocation;

    private String cityCode;

    private String shortName;

    private String cityId;

    private String cityDistrictId;

    private String cityStreetId;

    private String cityBusinessId;

    public String getCityScriptIndex() {
        return cityScriptIndex;
    }

    public void setCityScriptIndex(String cityScriptIndex) {
        this.cityScriptIndex = cityScriptIndex;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityDistrictId() {
        return cityDistrictId;
    }

    public void setCityDistrictId(String cityDistrictId) {
        this.cityDistrictId = cityDistrictId;
    }

    public String getCityStreetId() {
        return cityStreetId;
    }

    public void setCityStreetId(String cityStreetId) {
        this.cityStreetId = cityStreetId;
    }

    public String getCityBusinessId() {
        return cityBusinessId;
    }

    public void setCityBusinessId(String cityBusinessId) {
        this.cityBusinessId = cityBusinessId;
    }


    /**
     * Reads the fields directly rather than through getters. Inherited fields use the parent's
     * names as spelled, and a String field that was never set prints as null.
     */
    @Override
    public String toString() {
        return "GJLocationInfo{" +
                "latitude=" + latitude +
                ", longtitude=" + longtitude +
                ", cityScriptIndex='" + cityScriptIndex + '\'' +
                ", cityName='" + cityName + '\'' +
                ", currentLocation='" + currentLocation + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", shortName='" + shortName + '\'' +
                ", cityId='" + cityId + '\'' +
                ", cityDistrictId='" + cityDistrictId + '\'' +
                ", cityStreetId='" + cityStreetId + '\'' +
                ", cityBusinessId='" + cityBusinessId + '\'' +
                ", addrss='" + addrss + '\'' +
                ", cityDistrictName='" + cityDistrictName + '\'' +
                ", cityStreetName='" + cityStreetName + '\'' +
                ", latlng='" + latlng + '\'' +
                '}';
    }
}
