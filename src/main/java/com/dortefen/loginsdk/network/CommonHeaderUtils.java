/*
 * Supplies the header and parameter maps attached to login network requests. Device headers are
 * gathered once under mLock into a static map, and that same map is returned on every later call.
 * Common params and cookie params are built fresh on each call. The id58 value comes from
 * LoginPrefs and is generated and saved there when absent, also under mLock.
 */
package com.dortefen.loginsdk.network;

import android.text.TextUtils;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.utils.DeviceUtils;
import com.dortefen.loginsdk.utils.LoginCookieUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * desc   : 构造common headers
 */
public final class CommonHeaderUtils {
    public static String TAG = "CommonHeaderUtils";
    /**
     * Shared by header setup and id creation, so those two never run at the same time.
     */
    private static final Object mLock = new Object();
    /**
     * Filled once and returned directly, so all callers share one map, and any change a caller
     * makes to it shows up in later calls.
     */
    private static volatile HashMap<String,String> headersCache = new HashMap<>();

    private CommonHeaderUtils(){}

    /**
     * 获取公共的headers
     * @return common headers
     * */
    public static Map<String,String> getCommonHeaders(){
        synchronized (mLock) {
            // An empty map means the cache is not yet filled; device values are read only on this
            // first fill.
            if (headersCache.size() == 0) {
                headersCache.put("58ua", "58app");
                // Values read here stay cached afterwards, so whatever LoginSettings.appContext
                // holds at the first call decides them.
                headersCache.put("imei", DeviceUtils.getImei(LoginSettings.appContext));
                headersCache.put("uniqueid", DeviceUtils.getUniqueId(LoginSettings.appContext));
                headersCache.put("uuid", DeviceUtils.getSourceID());
                headersCache.put("deviceid", DeviceUtils.getDeviceId(LoginSettings.appContext));
                headersCache.put("ua", DeviceUtils.getModel());
                headersCache.put("platform", "android");
                headersCache.put("os", "android");
                headersCache.put("osv", DeviceUtils.getOsVersion());
                headersCache.put("brand", DeviceUtils.getBrand());
                headersCache.put("m", "");
                headersCache.put("58mac", "");
                headersCache.put("r", DeviceUtils.getDisplayHxW(LoginSettings.appContext));
                headersCache.put("nop", "");
                headersCache.put("owner", "baidu");
                headersCache.put("sv", "2");
                headersCache.put("psdk-v", "2.4.3.1");
                headersCache.put("psdk-d", "android");
                headersCache.put("rimei", DeviceUtils.getmReallyImei(LoginSettings.appContext));
            }
        }
        return headersCache;
    }

    /**
     * 获取公共的参数
     * @return common params
     * */
    public static  Map<String,String> getCommonParams() {
        Map<String,String> map = new HashMap<>();
        map.put("id58", getOrCreateId());
        if (!TextUtils.isEmpty(LoginSettings.clientType)) {
            // Strips the "-android" suffix: clientType "foo-android" gives product "foo"; an empty
            // clientType leaves product out.
            map.put("product", LoginSettings.clientType.replace("" + "-" + "android", ""));
        }
        map.put("maptype", "2");
        return map;
    }


    private static String getOrCreateId() {
        String id = LoginPrefs.getCookieId();
        if (TextUtils.isEmpty(id)) {
            synchronized (mLock) {
                if (TextUtils.isEmpty(id)) {
                    try {
                        Random random = new Random();
                        // Millisecond time shifted left six bits, with a random 0..63 in the low
                        // bits: time 1000 and random 5 give 64000 | 5 = 64005.
                        id = String.valueOf(System.currentTimeMillis() << 6 | random.nextInt(64));
                        // Persisted so later calls reuse this id instead of generating a new one.
                        LoginPrefs.setCookieId(id);
                    } catch (Exception e) {
                        // Any failure gives an empty id for this call, and nothing is saved.
                        id = "";
                    }
                }
            }
        }
        return id;
    }

    /**
     * 获取cookie params
     * @param url
     * @return cookie params
     * */
    public static Map<String,String> getCookieParams(String url){
        LOGGER.d(TAG,"getCookieParamsWithUrl.");
        Map<String,String> params = new HashMap<String,String>();
        String cookie = LoginCookieUtils.getFilteredCookies(url);
        // Extend params go in first, so a "Cookie" entry among them is overwritten by the filtered
        // cookies.
        fillCookies(params);
        params.put("Cookie",cookie);
        return params;
    }

    public static  void fillCookies(Map<String, String> map) {
        Map<String, String> extendParams = LoginSettings.getReqExtendParams();
        if (extendParams != null && (!extendParams.isEmpty())) {
            for (Map.Entry<String, String> item : extendParams.entrySet()) {
                String key = item.getKey();
                String val = item.getValue();
                // Entries with an empty key or value are skipped; keys already in the target map
                // are overwritten.
                if ((!TextUtils.isEmpty(key)) && (!TextUtils.isEmpty(val))) {
                    map.put(key,val);
                }
            }
        }
    }


}
