package com.telnetor.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Device and app facts sent with the pay requests, the amounts as shown, and the result texts of
 * a flow (tag 0 pay, 1 recharge, 2 contract).
 */
public class DeviceInfo2 {

    public static String getDeviceId() {
        Context context = AppContext.getContext();
        // Returns empty text, not null, when no context is set or the id is missing.
        if (context == null) return "";
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getPackageName() {
        Context context = AppContext.getContext();
        return context == null ? "" : context.getPackageName();
    }

    public static String getEncodedPackageName() {
        return Des3.encode(getPackageName());
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    private static PackageInfo packageInfo() {
        Context context = AppContext.getContext();
        if (context == null) return null;
        try {
            // Any lookup failure yields null, which the getters turn into empty text.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemVersion() {
        return getOsVersion();
    }

    public static boolean isNetworkAvailable(Context context) {
        // Unlike the other getters, this one needs a non-null context.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Money with two decimals, e.g. 12.50. */
    public static String formatAmount(double amount) {
        // Goes through the double's shortest text, so 2.675 gives 2.68; new BigDecimal(2.675)
        // would hold 2.67499... and give 2.67. NaN or infinity throws NumberFormatException.
        return new BigDecimal(String.valueOf(amount)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Money with at most two decimals and no trailing zeros, e.g. 12.5. */
    public static String formatDecimal(double amount) {
        // 12.50 becomes 12.5 and 10.00 becomes 10; toPlainString keeps 10 from printing as 1E+1.
        BigDecimal value = new BigDecimal(String.valueOf(amount)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return value.toPlainString();
    }

    public static String payResultMessage(int tag) {
        // Tags 1 and 2 pick the recharge and contract texts; any other tag, not only 0, gets the
        // pay text.
        return tag == 1 ? "充值成功" : tag == 2 ? "签约成功" : "支付成功";
    }

    public static String cancelSignMessage(int tag) {
        return tag == 1 ? "充值已取消" : tag == 2 ? "签约已取消" : "支付已取消";
    }

    public static String signResultMessage(int tag) {
        return tag == 1 ? "充值失败" : tag == 2 ? "签约失败" : "支付失败";
    }
}
