/*
 * Holds a latitude, a longitude and address text. Each setter returns the same object, so calls
 * chain, as in new JobLocationInfo().setLatitude(lat).setLongtitude(lng). The address starts empty
 * and the coordinates start at 0.
 */
package com.dortefen.client.module.number.publish.bean.address;

import java.io.Serializable;

public class JobLocationInfo implements Serializable {
    protected double latitude;
    protected double longtitude;
    protected String addrss = "";

    public double getLatitude() {
        return latitude;
    }

    public JobLocationInfo setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public JobLocationInfo setLongtitude(double longtitude) {
        this.longtitude = longtitude;
        return this;
    }

    public String getAddrss() {
        return addrss;
    }

    public JobLocationInfo setAddrss(String addrss) {
        this.addrss = addrss;
        return this;
    }
}
