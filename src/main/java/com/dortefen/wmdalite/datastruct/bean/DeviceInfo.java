/*
 * Plain device description whose public fields DataStructManager writes directly and persists
 * through JsonConverter; equals(DeviceInfo) decides whether a stored copy still matches.
 */
package com.dortefen.wmdalite.datastruct.bean;

import android.text.TextUtils;

import com.dortefen.wmdalite.Core;

public class DeviceInfo {

    public String brand;
    public String imei;
    public String mac;
    public String appver;
    public String devtmodel;
    public String osver;
    public String pn;
    public Location location;
    public String ip;

    public DeviceInfo() {

    }

    public DeviceInfo(String brand, String imei, String mac, String appver, String devtmodel, String osver, String pn, Location location, String ip) {
        this.brand = brand;
        this.imei = imei;
        this.mac = mac;
        this.appver = appver;
        this.devtmodel = devtmodel;
        this.osver = osver;
        this.pn = pn;
        this.location = location;
        this.ip = ip;
    }

    /**
     * Latitude and longitude are kept as strings, not numbers.
     */
    public static class Location {
        /**
         * 纬度
         */
        public String lat;
        /**
         * 经度
         */
        public String lon;

        public Location() {

        }

        public Location(String lat, String lon) {
            this.lat = lat;
            this.lon = lon;
        }
    }

    /**
     * Location is appended only when present, after the ip part.
     */
    @Override
    public String toString() {
        String str = "brand:" + brand +
                " IMEI:" + imei +
                " MAC:" + mac +
                " appVersion:" + appver +
                " devModel:" + devtmodel +
                " osVersion:" + osver +
                " pn:" + pn +
                " ip:" + ip;

        if (location != null) {
            str += " lat:" + location.lat + " lon:" + location.lon;
        }
        return str;
    }

    /**
     * Overloads rather than overrides equals(Object), so collections use identity. Comparisons
     * ignore case. It returns false if any of brand, appver, devtmodel or osver is null here, or
     * if a non-null mac or imei differs. Otherwise it returns true on a brand match, then on an
     * appver and model match, then on an osver and pn match. Example: same brand, imei and mac but
     * a new appver returns true at the brand step.
     */
    public boolean equals(DeviceInfo di) {
        if (brand == null || appver == null || devtmodel == null || osver == null) {
            Core.log("DeviceInfo", "some is null ");
            return false;
        }

        // equalsIgnoreCase(null) is false, so a stored copy without a mac counts as different when
        // this one has a mac.
        if (mac != null && !mac.equalsIgnoreCase(di.mac)) {
            return false;
        }

        if (imei != null && !imei.equalsIgnoreCase(di.imei)) {
            return false;
        }

        if (brand.equalsIgnoreCase(di.brand) && (TextUtils.isEmpty(imei) || imei.equalsIgnoreCase(di.imei))) {
            return true;
        }

        if (TextUtils.isEmpty(mac) || mac.equalsIgnoreCase(di.mac)) {
            if (appver.equalsIgnoreCase(di.appver) && devtmodel.equalsIgnoreCase(di.devtmodel)) {
                return true;
            }
        }

        // An empty own pn matches only a null stored pn; an empty stored string does not match.
        if (osver.equalsIgnoreCase(di.osver) && (TextUtils.isEmpty(pn) ? di.pn == null : pn.equalsIgnoreCase(di.pn))) {
            return true;
        }

        return false;
    }
}
