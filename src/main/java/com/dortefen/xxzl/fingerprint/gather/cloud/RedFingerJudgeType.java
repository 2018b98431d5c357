/*
 * Decides whether the app runs on one cloud-phone service by trying signals in order: the Wi-Fi
 * SSID passed in, then Build.BRAND, then Build.MODEL, and finally the package names of running
 * tasks' base activities. The first signal that matches returns true. The task scan only happens
 * when GET_TASKS is granted, so without that permission only the first three checks can succeed.
 */
package com.dortefen.xxzl.fingerprint.gather.cloud;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fort.andJni.JniLib1682500762;
import com.dortefen.bangjob.permission.GetProcessProxy;
import com.dortefen.xxzl.fingerprint.utils.PermissionUtil;

import java.util.List;

public class RedFingerJudgeType {
    private static final String SSID1 = "Redfinger 2.4G";
    private static final String SSID2 = "Redfinger 5G";
    private static final String BRAND = "redfinger";
    private static final String MODEL = "RF-V7100";
    private static final String PKG = "com.redfinger.launcher";

    public RedFingerJudgeType() {
        JniLib1682500762.cV(this, 92);
    }

    /**
     * Returns false at once for a null context, even when the SSID alone would have matched.
     */
    public static boolean isRedFingerPlatform(Context context , String ssid) {
        if (context == null) {
            return false;
        }
        // Uses contains rather than equals, so an SSID with surrounding quotes or extra text still
        // matches. An empty or null SSID skips this check.
        if (!TextUtils.isEmpty(ssid) && (ssid.contains(SSID1) || ssid.contains(SSID2))) {
            return true;
        }
        String brand = Build.BRAND;
        // A brand longer than 30 characters is cut to its first 30 before the comparison. The
        // comparison is case-sensitive, so "RedFinger" would not match.
        if (brand != null && brand.length() > 30) {
            brand = brand.substring(0 , 30);
        }
        if (BRAND.equals(brand)) {
            return true;
        }
        if (MODEL.equals(Build.MODEL)) {
            return true;
        }

        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String runningActivityName = "";
        if (PermissionUtil.checkPermission(context, Manifest.permission.GET_TASKS)) {
            // Integer.MAX_VALUE asks for as many running tasks as are available. Their
            // base-activity package names are then joined with commas into one string.
            List<ActivityManager.RunningTaskInfo> rti = GetProcessProxy.getRunningTasks(mActivityManager, Integer.MAX_VALUE);
            StringBuilder actNames = new StringBuilder();
            for (ActivityManager.RunningTaskInfo taskInfo : rti) {
                String name = taskInfo.baseActivity.getPackageName();
                if (actNames.length() > 0) {
                    actNames.append(",");
                }
                actNames.append(name);
            }
            runningActivityName = actNames.toString();
        }

        // This is a substring test on the joined list, so a package whose name merely contains the
        // target, for example with a longer suffix, also counts.
        if (!TextUtils.isEmpty(runningActivityName) && runningActivityName.contains
                (PKG)) {
            return true;
        }
        return false;
    }
}
