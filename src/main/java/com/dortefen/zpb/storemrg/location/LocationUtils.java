/*
 * Range checks that LocationManager applies to each fix: latitude must lie from 0 to 90 and
 * longitude from 0 to 180, both bounds inclusive.
 */
package com.dortefen.zpb.storemrg.location;

/**
 * 判断百度定位SDK返回的经纬度是否在有效范围内
 */
public class LocationUtils {
    public static boolean isLatEffective(double latitude) {
        if (0 > latitude || 90 < latitude) {
            return false;
        }
        return true;
    }

    public static boolean isLonEffective(double longitude) {
        if (0 > longitude || 180 < longitude) {
            return false;
        }
        return true;
    }
}
