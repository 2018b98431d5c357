/*
 * Holds a latitude, a longitude and an address text. Each setter returns this so calls can be
 * chained, as in new LocationInfo().setLatitude(a).setLongtitude(b).
 */
package com.dortefen.jobb.information.vo;

public class LocationInfo {

    private static final long serialVersionUID = 2808215656852696371L;

    protected double    latitude;
    protected double    longtitude;
    /**
     * Starts as an empty string, so getAddrss returns "" rather than null until a setter replaces
     * it.
     */
    protected String    addrss = "";


    public double getLatitude() {
        return latitude;
    }

    public LocationInfo setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public LocationInfo setLongtitude(double longtitude) {
        this.longtitude = longtitude;
        return this;
    }

    public String getAddrss() {
        return addrss;
    }

    public LocationInfo setAddrss(String addrss) {
        this.addrss = addrss;
        return this;
    }
}
