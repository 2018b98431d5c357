/*
 * Static getters for app- and device-level attributes. Every member except getGpsSwitch, including
 * the constructor, passes its argument (if any) and a fixed selector number to a JniLib1682500762
 * method and returns that result, cast where needed. getGpsSwitch is computed in Java: it packs
 * location-provider state and location-permission state into a small bit mask. The class keeps no
 * fields, so calls can come in any order.
 */
package com.dortefen.xxzl.fingerprint.gather;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.fort.andJni.JniLib1682500762;
import com.dortefen.xxzl.fingerprint.utils.LogUtil;
import com.dortefen.xxzl.fingerprint.utils.PermissionUtil;

public class AppInfo {
    public AppInfo() {
        JniLib1682500762.cV(this, 53);
    }

    public static String getXxid(Context context) {
        return (String) JniLib1682500762.cL(context, 63);
    }

    public static long getInitTime(Context context) {
        return JniLib1682500762.cJ(context, 56);
    }

    public static String getCollectTime(long initTime) {
        return (String) JniLib1682500762.cL(initTime, 55);
    }

    public static String getMetaData(Context context) {
        return (String) JniLib1682500762.cL(context, 58);
    }

    public static String getAppTime(Context context) {
        return (String) JniLib1682500762.cL(context, 54);
    }

    public static String getPackageName(Context context) {
        return (String) JniLib1682500762.cL(context, 60);
    }

    /**
     * Bit mask result. 1 means the GPS or network provider is enabled. 2 means location permission
     * is held; below Android M it is always set, since runtime permissions do not exist there. 4
     * means background location is granted on Android 10 and up. Example: providers on, permission
     * granted, background granted on Android 10 gives 1|2|4 = 7. A null context returns 0 before
     * any check runs.
     */
    public static int getGpsSwitch(Context context) {
        if (context == null) return 0;
        int result = 0;

        //Manifest.permission.ACCESS_FINE_LOCATION比Manifest.permission.ACCESS_COARSE_LOCATION更为敏感
        boolean havePms = PermissionUtil.hasPmsAnd(context, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean gps_flag = false;
        boolean network_flag = false;
        // If the service lookup or a provider query throws, the exception is only logged. Both
        // flags then stay false, so bit 1 is cleared while the permission bits are still
        // evaluated.
        try {
            LocationManager locationManager = (LocationManager)
                    context.getSystemService(Context.LOCATION_SERVICE);
            gps_flag= locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_flag = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }catch (Exception e){
            LogUtil.e("采集GpsSwitch异常：" + e.getMessage());
        }
        if (gps_flag || network_flag) result = 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (havePms) result = result | 2;

            // ACCESS_BACKGROUND_LOCATION only exists above Pie. The havePms variable is reused
            // here, so bit 4 depends only on this second check.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                havePms = PermissionUtil.checkPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                if (havePms) result = result | 4;
            }
        }else {
            result = result | 2;
        }

        return result;
    }

    public static boolean getSystemApp(Context context){
        return JniLib1682500762.cZ(context, 61);
    }

    public static String getVersionName(Context context){
        return (String) JniLib1682500762.cL(context, 62);
    }

    public static String getOaid(Context context){
        return (String) JniLib1682500762.cL(context, 59);
    }

    public static String getInstrumentation(){
        return (String) JniLib1682500762.cL(57);
    }
}
