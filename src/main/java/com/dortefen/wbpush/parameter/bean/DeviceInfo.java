/*
 * Holds device and app attributes, as carried by TokenParameter, with a loose comparison and a
 * string form for logging.
 */
package com.dortefen.wbpush.parameter.bean;

import android.text.TextUtils;

import com.dortefen.wbpush.logging.PushUtils;

/**
 * 设备信息类
 */
public class DeviceInfo {
    public String brand;
    public String imei;
    public String bt_mac;
    public String android_id;
    public String mac;
    public String pseudo_unique_id;
    public String appid;
    public String appver;
    public String devtmodel;
    public String osver;
    public String sdkversion;
    public String pn;
    public String ip;
    public Location location;

    /**
     * This is an overload, not an override of Object.equals, so collections ignore it. It returns
     * false if any of this object's brand, appver, appid, devtmodel, osver or pn is null, or if a
     * non-null mac or imei differs ignoring case; other must not be null once those checks run.
     * After that, one matching pair is enough, tried in order: brand; mac-or-empty with appver;
     * appid with devtmodel; osver with pn. Example: the same brand, with mac and imei null and
     * different app versions, gives true.
     */
    public boolean equals(DeviceInfo other){
        if(brand == null || appver == null
                || appid == null || devtmodel == null
                || osver == null || pn == null)
        {
            PushUtils.logDebug("DeviceInfo", "some is null ");
            return false;
        }

        else if(mac != null && !mac.equalsIgnoreCase(other.mac))
            return false;

        else if(imei != null && !imei.equalsIgnoreCase(other.imei))
            return false;

        else if( (brand.equalsIgnoreCase(other.brand)) &&
                (TextUtils.isEmpty(imei) || imei.equalsIgnoreCase(other.imei))){
            return true;
        }

        else if( (TextUtils.isEmpty(mac) || mac.equalsIgnoreCase(other.mac)) &&
                appver.equalsIgnoreCase(other.appver)){
            return true;
        }

        else if( appid.equalsIgnoreCase(other.appid) &&
                devtmodel.equalsIgnoreCase(other.devtmodel)){
            return true;
        }

        else if( osver.equalsIgnoreCase(other.osver) &&
                pn.equalsIgnoreCase(other.pn)){
            return true;
        }

        return false;
    }

    @Override
    public String toString() {
        String result = "brand:" + brand + " IMEI:" + imei + " MAC:" + mac +" appID:" + appid
                + " appVersion:" +appver + " devModel:"+ devtmodel + " osVersion:" + osver + " pn:" + pn+" ip:"+ip;

        // Location coordinates are appended only when a location is set.
        if(location != null)
            result += " lat:"+location.lat+ " lon:"+location.lon;

        return result;
    }

    public static class Location{
        public String lat;
        public String lon;
    }
}
