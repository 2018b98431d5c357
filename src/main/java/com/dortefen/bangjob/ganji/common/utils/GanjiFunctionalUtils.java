/*
 * Static helpers for the recruiting module. They join and split company upload URL lists with the
 * "||-" separator. They build web URLs that carry the user's auth token, URL-encoded, plus device
 * data. They also write the login and user-type cookies for the recruiting site into the WebView
 * CookieManager.
 */
package com.dortefen.bangjob.ganji.common.utils;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.dortefen.bangjob.App;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.protoconfig.constant.config.GanjiInterfaceConfig;
import com.dortefen.client.framework.user.AuthInfo;
import com.dortefen.client.framework.user.AuthStorage;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.utils.AndroidUtil;
import com.dortefen.client.framework.utils.DeviceIdSDKHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GanjiFunctionalUtils {

    /**
     * Joins the URLs with "||-" and no trailing separator. For example, ["a","b"] gives "a||-b",
     * and an empty list gives "".
     */
    public static String assembleCompanyUploadUrls(List<String> urls) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < urls.size(); i++) {
            sb.append(urls.get(i));
            if (i != urls.size() - 1) {
                sb.append("||-");
            }
        }
        return sb.toString();

    }

    /**
     * Reverses assembleCompanyUploadUrls. A null or empty string gives null instead of an empty
     * list.
     */
    public static List<String> analysisCompanyUploadUrls(String urlStr) {
        if (TextUtils.isEmpty(urlStr)) {
            return null;
        }

        // The pipes and the dash are escaped because split takes a regex. Trailing empty parts are
        // dropped, so "a||-" gives ["a"].
        String[] str = urlStr.split("\\|\\|\\-");
        if (str == null) {
            return new ArrayList<String>();
        } else {
            // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add
            // or remove elements.
            return Arrays.asList(str);
        }
    }

    /**
     * Writes the URL only when a user-info instance exists and its getLogo() returns false.
     */
    public static void updateLogo(String url) {
        GanjiUserInfo gui = GanjiUserInfo.getInstance();
        if (gui != null && !gui.getLogo()) {
            gui.setImageUrl(url);
        }
    }

    public static String getRefreshUrl(String infoId) {
        // The raw token is kept as the value if encoding fails.
        String sscode = User.getInstance().getAuth();
        try {
            sscode = URLEncoder.encode(User.getInstance().getAuth(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Logger.td("GanjiFunctionalUtils:getRefreshUrl", "encode is error~!");
        }
        // infoId is inserted unencoded. sourcecode=7 and systemName=android are fixed, and imei
        // comes from the device.
        String url = GanjiInterfaceConfig.GANJI_REFRESH_URL + "?infoid=" + infoId + "&ssid="
                + sscode + "&sourcecode=7&systemName=android&imei="
                + AndroidUtil.getDeviceId(App.getApp());
        return url;
    }

    /**
     * Builds the invoice page URL with the encoded token as xsscode. If encoding fails, the raw
     * token is used.
     */
    public static String getMyBillUrl() {
        String sscode = User.getInstance().getAuth();
        try {
            sscode = URLEncoder.encode(sscode, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Logger.d("GanjiFunctionalUtils:getMyBillUrl", "encode is error~!");
        }
        return "https://invoice.example/appApply/applyIndex?platform=ZCMGJ&xsscode="
                + sscode;
    }

    /**
     * The token, device id and smart id are each URL-encoded. entityType=4 and productId=200 are
     * fixed. source and entityId are inserted as given.
     */
    public static String getSetTopUrl(String entityId, String source) {
        String sscode = User.getInstance().getAuth();
        String deviceId = DeviceIdSDKHelper.getDeviceId();
        String smartId = DeviceIdSDKHelper.getSmartId();
        // The three values are encoded in order. If one fails, it and any after it keep their raw
        // values.
        try {
            sscode = URLEncoder.encode(sscode, "utf-8");
            deviceId = URLEncoder.encode(deviceId, "utf-8");
            smartId = URLEncoder.encode(smartId, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Logger.td("GanjiFunctionalUtils:getSetTopUrl", "encode is error~!");
        }

        String url = GanjiInterfaceConfig.GANJI_SETTOP_URL
                + "?entityType=4&entityId=" + entityId + "&productId=200"
                + "&source=" + source + "&ssid=" + sscode + "&deviceid=" + deviceId
                + "&smartid=" + smartId;
        return url;

    }

    /**
     * Sets four cookies on the recruit.example domain: ssid with the raw token, sscode with the
     * encoded token, zcm-type for the verification level, and zp-netstatus fixed at NONE. Each
     * cookie passes through addDomain.
     */
    public static void synCookies() {
        CookieSyncManager.createInstance(App.getApp());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String loginCookies = new StringBuilder()
                .append("ssid=" + User.getInstance().getAuth())
                .toString();
        cookieManager.setCookie("recruit.example", addDomain(new StringBuilder(loginCookies)).toString());

        // The one-argument URLEncoder.encode uses the platform default charset, unlike the
        // explicit "utf-8" used elsewhere.
        String sscode = new StringBuilder()
                .append("sscode=" + URLEncoder.encode(User.getInstance().getAuth()))
                .toString();
        cookieManager.setCookie("recruit.example", addDomain(new StringBuilder(sscode)).toString());

        //需要获取认证信息
        AuthInfo authInfo = AuthStorage.getCurAuthInfo();
        // "0" is also used when no auth info is stored. Group 1 maps to "2" and group 2 maps to
        // "3".
        String userType = "0";
        if (authInfo != null) {
            if (authInfo.group == 1) {
                userType = "2";//工商
            } else if (authInfo.group == 2) {
                userType = "3";//企业
            } else {
                userType = "0";//普通
            }
        }
        //当前用户类型:0:普通,2:工商认证,3:企业认证
        String zcmType = new StringBuilder()
                .append("zcm-type=" + userType)
                .toString();
        cookieManager.setCookie("recruit.example", addDomain(new StringBuilder(zcmType)).toString());
        String zpNetstatus = new StringBuilder()
                .append("zp-netstatus=NONE")
                .toString();
        cookieManager.setCookie("recruit.example", addDomain(new StringBuilder(zpNetstatus)).toString());
    }

    /**
     * Appends the domain and path attributes to the given builder and returns that same builder.
     * For example, "ssid=abc" becomes "ssid=abc; domain=recruit.example; path=\"/\"".
     */
    private static StringBuilder addDomain(StringBuilder cookieValue) {

        cookieValue.append("; domain=" + "recruit.example");
        cookieValue.append("; path=\"/\"");

        return cookieValue;

    }

}
