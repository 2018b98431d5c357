package com.dortefen.client.core.location.module;

import java.io.Serializable;

/**
 * A position fix: coordinates and, when known, the address.
 * The address starts as an empty string, not null, until setAddrss is called.
 */
public class LocationInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    protected double latitude;
    protected double longtitude;
    protected String addrss = "";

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
