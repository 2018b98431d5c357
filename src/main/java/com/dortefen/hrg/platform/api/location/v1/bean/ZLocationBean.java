/*
 * Mutable holder for one v1 location result. Compared with the deprecated bean, it drops coorType
 * and adds address parts, a long timestamp and a float radius.
 */
package com.dortefen.hrg.platform.api.location.v1.bean;

public class ZLocationBean {

    public int resultCode;

    public String locationType;

    public String locationTypeDescription;

    public double latitude;

    public double longitude;

    public String cityCode;

    public String city;

    public String time;

    public String addrStr;

    public String country;

    public String countryCode;

    public String province;

    public String town;

    public String district;

    public long timeMillis;

    public float radius;
}
