/*
 * Holds a latitude, a longitude and an address line. Each setter returns the same instance so
 * calls can chain, as in new JobLocationInfo().setLatitude(a).setLongtitude(b). Fields are
 * protected so subclasses can reach them. The address starts as "" and the coordinates at 0.
 */
package com.dortefen.zpb.storemrg.bean.address;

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
