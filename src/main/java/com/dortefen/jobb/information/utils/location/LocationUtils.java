package com.dortefen.jobb.information.utils.location;

/**
 * 位置判断工具
 */


public class LocationUtils {
    /**
     * 判断是否为可用纬度数据
     *
     * @return true 可用 false 不可用
     */
    public static boolean isLatEffective(double latItude) {
        // Only latitudes from 0 to 90 inclusive pass, so southern-hemisphere values are rejected.
        // NaN passes because both comparisons are false.
        final double lattLowerLimit = 0;
        final double lattUppLimits = 90;
        return !(lattLowerLimit > latItude) && !(lattUppLimits < latItude);

    }

    /**
     * 判断是否为可用经度数据
     *
     * @return true 可用 false 不可用
     */
    public static boolean isLonEffective(double lonGitude) {
        // Only longitudes from 0 to 180 inclusive pass, so western-hemisphere values are rejected,
        // and NaN passes.
        final double lonLowerLimit = 0;
        final double lonUppLimits = 180;
        return !(lonLowerLimit > lonGitude) && !(lonUppLimits < lonGitude);

    }
}
