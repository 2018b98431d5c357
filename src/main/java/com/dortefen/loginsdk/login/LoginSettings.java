/*
 * Holds the login SDK's process-wide settings in static fields, which other classes read and write
 * directly or through the setters. setEnvironment chooses one of three passport base URLs, and
 * getApiHost formats that URL and caches the result on first use. The protocol and allowed-host
 * lists are replaced only when a non-empty list is given. The extra request parameters are merged
 * under a lock and read back as a copy.
 */
package com.dortefen.loginsdk.login;

import android.content.Context;
import android.os.Bundle;

import com.dortefen.loginsdk.external.ILoginBusiness;
import com.dortefen.loginsdk.external.LoginSdk;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.ProtocolBean;
import com.dortefen.loginsdk.utils.UrlUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 配置
 */
public class LoginSettings {

    public static final String TAG = "AcmeSetting";

    public static String brand = "acme";
    public static String cookieDomain = ".acme.example";
    public static String clientType = "acmeapp-android";

    public static String passportHost = "https://passport.acme.example/";

    /**
     * Formats passportHost through UrlUtils2 on the first call and returns the cached value after
     * that. setEnvironment therefore changes the result only if it runs before that first call, or
     * if apiHost is set back to null.
     */
    public static String getApiHost() {
        if (apiHost == null) {
            apiHost = UrlUtils2.formatHost(passportHost);
        }
        return apiHost;
    }

    public static String apiHost;
    public static Context appContext;

    private static ILoginBusiness loginBusiness;
    public static volatile Bundle extras;
    public static ArrayList<ProtocolBean> protocolBeans = new ArrayList<>();
    public static boolean sdkEnabled = true;

    public static String channel = null;

    public static String versionName = null;

    public static String appLabel = "Acme";

    public static String APP_ID = "";

    public static String appKey = "";

    // 业务的bizPath、bizDomain与网关登录的appId，由LoginSdk注册时写入
    public static String bizPath;
    public static String bizDomain;
    public static String gatewayLoginAppId;

    // 允许的域名
    public static ArrayList<String> allowedHosts = new ArrayList<>();

    // 是否是debug模式
    public static boolean debugMode = false;

    public static void setSdkEnabled(boolean enable) {
        sdkEnabled = enable;
    }

    public static void setChannel(String chl) {
        channel = chl;
    }

    /**
     * A null or empty list keeps the current entries. Otherwise the contents of the shared list
     * are replaced, and the field keeps pointing to the same list object.
     */
    public static void setProtocolBeans(ArrayList<ProtocolBean> protocolBeans) {
        if (protocolBeans != null && protocolBeans.size() > 0) {
            LoginSettings.protocolBeans.clear();
            LoginSettings.protocolBeans.addAll(protocolBeans);
        }
    }

    public static void setAllowedHosts(ArrayList<String> allowedHosts) {
        if (allowedHosts != null && allowedHosts.size() > 0) {
            LoginSettings.allowedHosts.clear();
            LoginSettings.allowedHosts.addAll(allowedHosts);
        }
    }

    public static void setDebugMode(boolean debugMode) {
        LoginSettings.debugMode = debugMode;
    }

    // 请求附加参数
    private static Map<String, String> reqExtendParams = new HashMap<>();

    private static final Object sLock = new Object();

    /**
     * Merges into the existing map, so a repeated key overwrites its old value and no key is ever
     * removed here. A null map fails inside putAll.
     */
    public static void setReqExtendParams(Map<String, String> params) {
        synchronized (sLock) {
            reqExtendParams.putAll(params);
        }
    }

    /**
     * Returns a new copy taken under the lock, so callers can iterate over it or change it without
     * touching the shared map.
     */
    public static Map<String, String> getReqExtendParams() {
        synchronized (sLock) {
            return new HashMap<>(reqExtendParams);
        }
    }

    /**
     * Any other value, including null, selects the production host.
     */
    public static void setEnvironment(LoginSdk.Environment environment) {
        if (environment == LoginSdk.Environment.ENVIRONMENT_OFFLINE) {
            LOGGER.d(TAG, "当前环境：线下");
            passportHost = "https://passporttest.acmetest.example/";
        } else if (environment == LoginSdk.Environment.ENVIRONMENT_INTEGRATED) {
            LOGGER.d(TAG, "当前环境：集成");
            passportHost = "https://passportintegrate.acme.example/";
        } else {
            LOGGER.d(TAG, "当前环境：线上");
            passportHost = "https://passport.acme.example/";
        }
    }

    public static ILoginBusiness getLoginBusiness() {
        return loginBusiness;
    }

    public static void setLoginBusiness(ILoginBusiness loginBusiness) {
        LoginSettings.loginBusiness = loginBusiness;
    }

}
