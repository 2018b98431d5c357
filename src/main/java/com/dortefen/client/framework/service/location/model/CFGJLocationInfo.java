/*
 * Location value that adds city, district, street and business names and ids, a coordinate string
 * and an effective flag to the coordinates and address inherited from LocationInfo. The copy
 * constructor takes only the coordinates and address from a base LocationInfo, and every other
 * field is filled through setters. LocationRecord.updateByAccurate reads its coordinates and
 * address into a LocationSaveData. LocationRecord.saveRecord then writes its city, district and
 * street names and ids to shared preferences under the gj_ keys.
 */
package com.dortefen.client.framework.service.location.model;

import com.dortefen.client.core.location.module.LocationInfo;

public class CFGJLocationInfo extends LocationInfo {
    private static final long serialVersionUID = 5422003825293443656L;
    private String cityScriptIndex;
    private String cityName;
    private String currentLocation;
    private String cityCode;
    private String shortName;
    private String cityId;
    private String cityDistrictId;
    /**
     * saveRecord writes cityStreetName under gj_locate_buss and cityStreetId under
     * gj_locate_buss_id, so cityBusinessId is not persisted there.
     */
    private String cityStreetId;
    private String cityBusinessId;
    private String cityDistrictName;
    private String cityStreetName;
    /**
     * Kept apart from the inherited latitude and longtitude; setting one never updates the other.
     */
    private String latlng;

    /**
     * Starts false and changes only through isEffect.
     */
    private boolean isEffective;
    /**
     * Copies only longtitude, latitude and addrss from info; a null info leaves them at the
     * inherited defaults, and all the city fields stay null either way.
     */
    public CFGJLocationInfo(LocationInfo info) {
        if (info != null) {
            this.longtitude = info.getLongtitude();
            this.latitude   = info.getLatitude();
            this.addrss     = info.getAddrss();
        }
    }

    public CFGJLocationInfo() {}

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

    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }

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

    @Override
    public String toString() {
        // Labels itself GJLocationInfo and prints every field except isEffective, including the
        // inherited coordinates and address; a null string prints as 'null' inside the quotes.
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

    public boolean isEffective() {
        return isEffective;
    }

    /**
     * The setter for isEffective, named unlike its getter; returning this allows new
     * CFGJLocationInfo(info).isEffect(true) in one expression.
     */
    public CFGJLocationInfo isEffect(boolean isEffective) {
        this.isEffective = isEffective;
        return this;
    }
}
