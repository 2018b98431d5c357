/*
 * Detects one cloud-play environment by comparing Build.PRODUCT and Build.DEVICE against a fixed
 * string.
 */
package com.dortefen.xxzl.fingerprint.gather.cloud;

import android.os.Build;

import com.fort.andJni.JniLib1682500762;

public class HaiMaYunJudgeType {
    private static final String YUNTU = "haima_cloudplay";

    public HaiMaYunJudgeType() {
        JniLib1682500762.cV(this, 91);
    }

    public static boolean isHaiMaWan(){
        String PRODUCT = Build.PRODUCT;
        String DEVICE = Build.DEVICE;
        // Either field matching is enough. Calling equals on the constant means a null PRODUCT or
        // DEVICE just fails to match instead of throwing.
        if (YUNTU.equals(PRODUCT) || YUNTU.equals(DEVICE)){
            return true;
        }
        return false;
    }
}
