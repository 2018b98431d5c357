/*
 * Helpers for package metadata about the running app and about other installed or archived
 * packages. The version, icon and comparison calls pass straight to AndroidUtils. The name lookups
 * read the app's own PackageInfo through PackageManager and return null when anything throws. The
 * signature helpers fetch a PackageInfo with GET_SIGNATURES, either for an installed package or
 * for an APK file, and take the bytes of its first signature. They give null when any step finds
 * nothing.
 */
package com.dortefen.hrg.utils.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortefen.hrg.utils.AndroidUtils;
import com.dortefen.hrg.utils.MD5Utils;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.io.File;

public class PackageUtils {

    /**
     * 获取版本名
     */
    @NonNull
    public static String getVersionName() {
        return AndroidUtils.getVersionName();
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode() {
        return AndroidUtils.getVersionCode();
    }

    /**
     * 版本比较
     */
    public static int compareVersion(String version1, String version2) {
        return AndroidUtils.compareVersion(version1, version2);
    }

    /**
     * 获取应用名
     */
    public synchronized static String getAppName() {
        try {
            Context context = ServiceProvider.getApplication();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // labelRes is the label's resource id; when the label is a literal string it is 0,
            // getString throws, and the catch makes the result null.
            int labelId = info.applicationInfo.labelRes;
            return context.getResources().getString(labelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取包名
     */
    public synchronized static String getPackageName() {
        try {
            Context context = ServiceProvider.getApplication();
            PackageManager manager = context.getPackageManager();
            // Returns the same name that was queried, or null if the lookup throws.
            return manager.getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取APP图标
     */
    public static Drawable getAppIcon() {
        return AndroidUtils.getAppIcon();
    }

    /**
     * 获取已安装包的签名信息
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public static byte[] getInstalledPackageSignature(Context context, String packageName) {
        // Null when the package is not installed or carries no signature.
        return getPackageSignature(getInstalledPackage(context, packageName, PackageManager.GET_SIGNATURES));
    }

    /**
     * 获取已安装包的签名信息MD5
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public static String getInstalledPackageSignatureMD5(Context context, String packageName) {
        // Hashes the bytes from getInstalledPackageSignature, which may be null for a missing
        // package.
        return MD5Utils.Md5(getInstalledPackageSignature(context, packageName));
    }

    /**
     * 获取未安装包的签名信息
     *
     * @param context        上下文
     * @param packageArchive apk包文件绝对路径
     */
    public static byte[] getUninstallPackageSignature(Context context, String packageArchive) {
        return getPackageSignature(getUnInstallPackage(context, packageArchive, PackageManager.GET_SIGNATURES));
    }

    public static PackageInfo getInstalledPackage(Context context, String packageName, int flags) {
        try {
            // Only NameNotFoundException is caught and turned into null; other exceptions reach
            // the caller.
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static PackageInfo getUnInstallPackage(Context context, String packageArchive, int flags) {
        File file = new File(packageArchive);
        // A missing file returns null without asking PackageManager; an existing file that cannot
        // be parsed also yields null from getPackageArchiveInfo.
        if (file.exists()) {
            return context.getApplicationContext().getPackageManager().getPackageArchiveInfo(packageArchive, flags);
        }
        return null;
    }

    public static byte[] getPackageSignature(@Nullable PackageInfo info) {
        // Only the first signature is used; any further signers are ignored.
        if (info != null && info.signatures != null && info.signatures.length > 0) {
            Signature signature = info.signatures[0];
            if (signature != null) {
                return signature.toByteArray();
            }
        }
        return null;
    }

    /**
     * 判断app是否安装
     *
     * @return true已安装，false未安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            final PackageManager packageManager = context.getPackageManager();
            // Being installed is judged by having a launch intent, so an installed package without
            // a launcher activity counts as not installed, and any exception also gives false.
            Intent pmIntent = packageManager.getLaunchIntentForPackage(packageName);
            Logger.i("onClickMapGuide", "" + (pmIntent == null));
            if (pmIntent == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;

    }

}
