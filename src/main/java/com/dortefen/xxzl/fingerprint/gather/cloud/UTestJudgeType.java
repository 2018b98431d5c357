/*
 * Holds a lab Wi-Fi SSID; the answer isTestPlatform gives for a given SSID comes wholly from a
 * JniLib1682500762 call.
 */
package com.dortefen.xxzl.fingerprint.gather.cloud;

import com.fort.andJni.JniLib1682500762;

public class UTestJudgeType {

    private static final String SSID = "Tencent-TestLab";

    public UTestJudgeType() {
        JniLib1682500762.cV(this, 93);
    }

    public static boolean isTestPlatform(String ssid) {
        return JniLib1682500762.cZ(ssid, 94);
    }
}
