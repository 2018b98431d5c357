/*
 * Holds process-wide SDK state in static fields: the application Context, the app key, the user id
 * with its encrypted form, a challenge type and an OAID. onSdkInit resolves the Context first and
 * then stores the key and user id. getFilesDir needs that Context to be set already. Context
 * lookup and user-id updates both lock on the Sauron class.
 */
package com.dortefen.xxzl.sauron.util;

import android.app.Application;
import android.content.Context;

import com.dortefen.xxzl.sauron.Sauron;

import java.io.File;

public class AppInfo {

    private static final String TAG = "AppInfo";
    private static Context gAppCtx;
    private static String gEncUserId = "";
    private static String gUserId = "";
    private static String gAppkey = "";
    private static String gChallengeType = "";
    private static String gOaid;

    //外露的函数
    public static void onSdkInit(String userId, String appKey) {
        getContext();
        gAppkey = appKey;
        setUid(userId);
    }

    public static File getFilesDir() {
        return gAppCtx.getFilesDir();
    }

    public static Context getContext() {
        synchronized (Sauron.class) {
            if (gAppCtx == null) {
                try {
                    // The running Application is fetched by reflection on
                    // ActivityThread.currentApplication; on failure the trace is printed and the
                    // field stays null, so the lookup is retried on the next call.
                    gAppCtx = (Application) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return gAppCtx;
    }

    public static String getOaid() {
        return gOaid;
    }

    public static void setOaid(String oaid) {
        AppInfo.gOaid = oaid;
    }

    public static String getChallengeType() {
        return gChallengeType;
    }

    public static void setChallengeType(String gChallengeType) {
        AppInfo.gChallengeType = gChallengeType;
    }

    public static String getAppKey() {
        return gAppkey;
    }

    public static void setUid(String uid) {
        synchronized (Sauron.class) {
            // Null or empty ids are ignored, keeping the previous id and its encrypted form.
            if (uid != null && uid.length() != 0) {
                gUserId = uid;
                // The stored value is Base64 AES-CBC text from AesUtil.encrypt, or null if
                // encryption failed.
                gEncUserId = AesUtil.encrypt(uid, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY");
            }
        }
    }

    public static String getEncUserId() {
        return gEncUserId;
    }

    public static String getUserId() {
        return gUserId;
    }

    public static String getVersion() {
        if (null != gAppCtx) {
            try {
                return gAppCtx.getPackageManager()
                        .getPackageInfo(gAppCtx.getPackageName(), 0)
                        .versionName;
            } catch (Throwable e) {
                // "-1" is returned both for a lookup failure and for a missing Context.
                return "-1";
            }
        }
        return "-1";
    }

    public static String getPkgName() {
        String pkgName;
        if (null != gAppCtx) {
            try {
                pkgName = gAppCtx.getPackageName();
            } catch (Throwable e) {
                // Each failure case returns its own fixed message in place of a package name, so
                // this method never returns null.
                return "获取包名出错";
            }
        } else {
            pkgName = "gAppCtx为空无法获取包名";
        }
        if (pkgName == null) {
            pkgName = "获取包名为空";
        }
        return pkgName;
    }
}
