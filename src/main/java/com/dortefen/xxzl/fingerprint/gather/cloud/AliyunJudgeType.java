/*
 * Holds an SSID and a package name for one test-platform check; the constructor and isTestPlatform
 * each consist only of a JniLib1682500762 call with a fixed number.
 */
package com.dortefen.xxzl.fingerprint.gather.cloud;

import android.content.pm.PackageManager;

import com.fort.andJni.JniLib1682500762;

public class AliyunJudgeType {

    private static final String SSID = "mtl-external";

    private static final String PKG = "com.alibaba.mtl.mdp.kguard";

    public AliyunJudgeType() {
        JniLib1682500762.cV(this, 88);
    }

    public static boolean isTestPlatform(PackageManager pm, String ssid) {
        return JniLib1682500762.cZ(pm, ssid, 89);
    }
}
