/*
 * Exposes mock-location check results through three getters. The constructor and each getter hand
 * this object and a distinct number to JniLib1682500762 and return what that call returns.
 */
package com.dortefen.xxzl.fake_gps;

import android.content.Context;

import com.fort.andJni.JniLib1682500762;

/**
 * @Description: 检测是否开启模拟定位
 */
public class GPSChecker {

    private Context mContext;

    GpsCheckerUtils gpsCheckerUtils;

    public GPSChecker(Context context) {
        JniLib1682500762.cV(this, context, 3);
    }

    public int getMockProvider() {
        return JniLib1682500762.cI(this, 1);
    }

    public int getMockResult() {
        return JniLib1682500762.cI(this, 2);
    }

    public String getGPSCheckResult() {
        return (String) JniLib1682500762.cL(this, 0);
    }
}
