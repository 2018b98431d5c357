/*
 * Decides whether the device is a test platform by counting how many of five fixed package names
 * CommandUtils.isInstall reports as installed, and requiring a majority.
 */
package com.dortefen.xxzl.fingerprint.gather.cloud;

import android.content.pm.PackageManager;

import com.fort.andJni.JniLib1682500762;
import com.dortefen.xxzl.fingerprint.utils.CommandUtils;

public class BaiduYunJudgeType {
    private static final String PKG1 = "com.baidu.mtc.ysera";
    private static final String PKG2 = "com.baidu.mtc.applogin.test";
    private static final String PKG3 = "com.baidu.mtc.new_monkey.test";
    private static final String PKG4 = "com.baidu.crowdtest.mobileinfo";
    private static final String PKG5 = "com.baidu.mtc.applogin";

    private static final String[] PKGS = {PKG1, PKG2, PKG3, PKG4, PKG5};

    public BaiduYunJudgeType() {
        JniLib1682500762.cV(this, 90);
    }

    public static boolean isTestPlatform(PackageManager pm) {
        int count = 0;
        for (String pkg : PKGS) {
            // Any non-null return from isInstall counts as a hit, and the returned value itself is
            // never examined.
            if (CommandUtils.isInstall(pm, pkg) != null) {
                count++;
            }
        }
        // The five names are distinct, so count ranges from 0 to 5. For example, finding only PKG1
        // and PKG5 gives 2 and returns false, while any third hit returns true.
        return count >= 3;
    }
}
