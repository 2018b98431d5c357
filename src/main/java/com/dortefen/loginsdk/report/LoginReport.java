/*
 * Sends analytics events to two trackers: a lite client built by initAnalysisClient and the static
 * WMDA API. trackEvent drops an id of zero, writes shared fields into the caller's map (client
 * type, SDK version, device id, package name, login state, user id), then posts the map. The lite
 * client is skipped until initAnalysisClient has run, or when the enable_wmda_lite flag is off (it
 * defaults to on); WMDA receives every non-zero event. The client and the cached package name are
 * static state shared by all callers.
 */
package com.dortefen.loginsdk.report;

import android.text.TextUtils;

import com.dortefen.loginsdk.config.CommonConfig;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.utils.DeviceUtils;
import com.dortefen.wmda.analysis.DataAnalysisApi;
import com.dortefen.wmda.analysis.api.IDataAnalysisClient;
import com.dortefen.wmda.api.WMDA;

import java.util.HashMap;
import java.util.Map;

public final class LoginReport {

    /**
     * Passed as the second argument to WMDA.trackEvent on every call.
     */
    private static final int UNSPECIFIED_ID = -1;
    private static final String PASSPORT_PRODUCT = "passport";
    /**
     * Null until initAnalysisClient runs; trackEvent checks for null before each use.
     */
    private static IDataAnalysisClient dataAnalysisClient;

    private LoginReport() {

    }

    private static final String TAG = "LoginReport";

    private static final String KEY_PASSPORT_VERSION = "passportVersion";
    private static final String KEY_PASSPORT_VERSION_CODE = "passportVersionCode";
    private static final String KEY_PASSPORT_IMEI = "passportImei";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_CLIENT_PACKAGE_NAME = "clientPackageName";
    private static final String KEY_IS_LOGIN = "isLogin";
    public static final String KEY_PHONE_NUMBER = "phoneNumber";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_USER_ID = "userID";
    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";
    public static final String KEY_SIM_TYPE = "sim_type";
    public static final String KEY_NET_TYPE = "net_type";

    /**
     * Filled after the first successful lookup. It stays empty if the lookup throws, and the
     * lookup is retried on the next event.
     */
    private static String clientPackageName = "";


    /**
     * Needs LoginSettings.appContext set beforehand; calling it again replaces the client.
     */
    public static void initAnalysisClient() {

        dataAnalysisClient = DataAnalysisApi.create(LoginSettings.appContext, "YOUR_WMDA_APP_ID","YOUR_WMDA_APP_KEY");
    }


    /**
     * Sends only the common fields, since the caller supplies none.
     */
    public static void trackEventById(long eventId) {
        trackEvent(eventId, new HashMap<String, String>());
    }

    /**
     * params must be non-null: on null, fillCommonParams fills only its local copy, and
     * params.toString() is later called on the null map. Caller entries with a common key such as
     * source or userID are overwritten in place.
     */
    public static void trackEvent(long eventId, HashMap<String, String> params) {
        // Dropped with no trace, because logWarning writes nothing.
        if (eventId == 0) {
            logWarning("eventID 不能为 0");
            return;
        }

        fillCommonParams(params);
        if (dataAnalysisClient != null && CommonConfig.getBoolean("enable_wmda_lite", true)) {
            dataAnalysisClient.trackEvent(eventId, params);
        }
        WMDA.trackEvent(eventId, UNSPECIFIED_ID, PASSPORT_PRODUCT, params);
        LOGGER.d(TAG, "EventId:" + eventId + " , params:" + params.toString());
    }

    /**
     * Writes after the caller's entries, so these keys always win.
     */
    private static void fillCommonParams(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }

        if (params.containsKey(KEY_SOURCE)) {
            logWarning("warning\ufe0f : key=" + KEY_SOURCE + " ，value=" + params.get(KEY_SOURCE) + " , 被覆盖");
        }

        // source comes from LoginSettings.clientType and replaces any caller value.
        params.put(KEY_SOURCE, LoginSettings.clientType);
        params.put(KEY_PASSPORT_VERSION, "2.4.3.1");
        try {
            params.put(KEY_PASSPORT_IMEI, DeviceUtils.getImei(LoginSettings.appContext));
            params.put(KEY_PASSPORT_VERSION_CODE, "2.4.3.1".replaceAll("\\.", ""));
        } catch (Throwable e) {
            LOGGER.d(TAG, "imei report exception", e);
        }

        if (TextUtils.isEmpty(clientPackageName)) {
            try {
                clientPackageName = LoginSettings.appContext.getPackageName();
            } catch (Throwable e) {
                LOGGER.d(TAG, "get package name exception", e);
            }
        }
        params.put(KEY_CLIENT_PACKAGE_NAME, clientPackageName);

        // Login state is sent as the string 1 or 0.
        params.put(KEY_IS_LOGIN, LoginPrefs.isLogin() ? "1" : "0");
        params.put(KEY_USER_ID, LoginPrefs.getUserId());
    }

    /**
     * Discards its message, so the zero-id and overwritten-source warnings produce no output.
     */
    private static void logWarning(String message) {
        // 警告信息不做输出
    }
}
