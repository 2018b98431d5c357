/*
 * Mutable holder for one deprecated location result: result code, location type, coordinates with
 * their coordinate type, city and time as a string.
 */
package com.dortefen.hrg.platform.api.location.bean;

/**
 * Deprecated:升级至v1
 */
@Deprecated
public class ZLocationBean {
    public int resultCode;
    public String locationType;
    public String locationTypeDescription;
    public double latitude;
    public double longitude;
    public String coorType;
    public String cityCode;
    public String city;
    public String time;

}
