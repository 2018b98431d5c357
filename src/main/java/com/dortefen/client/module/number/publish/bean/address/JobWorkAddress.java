package com.dortefen.client.module.number.publish.bean.address;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A work address of the company, as the address list gives it (ids and coordinates as text),
 * or made from an area picked on the map.
 */
public class JobWorkAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cityid;
    private String cityname;
    private String localid;
    private String localname;
    private String circleid;
    private String circlename;
    private String addressid;
    private String address;
    private String longitude;
    private String latitude;
    /** 1 when the server marks this address as the current one. */
    private int selected;

    /** The address check's tip and its type, shown under the row. */
    public String checkTip;
    public String checkTipType;

    public JobWorkAddress() {
    }

    public JobWorkAddress(JobAreaVo area) {
        cityid = String.valueOf(area.cityId);
        cityname = area.cityName;
        localid = String.valueOf(area.dispLocalId);
        localname = area.dispLocalName;
        circleid = String.valueOf(area.bussId);
        circlename = area.bussName;
        addressid = area.addressId;
        address = area.address;
        longitude = String.valueOf(area.longitude);
        latitude = String.valueOf(area.latitude);
    }

    public String getCityid() {
        return cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getLocalid() {
        return localid;
    }

    public String getLocalname() {
        return localname;
    }

    public void setLocalname(String localname) {
        this.localname = localname;
    }

    public String getCircleid() {
        return circleid;
    }

    public String getCirclename() {
        return circlename;
    }

    public void setCirclename(String circlename) {
        this.circlename = circlename;
    }

    public String getAddressid() {
        return addressid;
    }

    public String getAddress() {
        return address;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public double getLongitudeDouble() {
        return toDouble(longitude);
    }

    public double getLatitudeDouble() {
        return toDouble(latitude);
    }

    public boolean isSelected() {
        return selected == 1;
    }

    private static double toDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
