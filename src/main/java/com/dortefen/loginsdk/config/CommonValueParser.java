/*
 * Applies a server config response to local storage. Once the top-level code is 0, it can save the
 * raw JSON, then walks the optional sections under data and writes each recognised key through
 * CommonConfig, plus the device id through LoginPrefs. Each section parser copies only the keys
 * that are present, so keys the server leaves out keep their stored values. A nonzero code or any
 * exception leaves the remaining sections unapplied.
 */
package com.dortefen.loginsdk.config;

import android.text.TextUtils;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.storage.LoginPrefs;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

final class CommonValueParser {

    private static final String TAG = "CommonValueParse";

    /**
     * isParseConfig only controls whether the raw response is saved; the sections are applied
     * either way.
     */
    static void parseConfig(final String jsonResult, final boolean isParseConfig) {

        // Null or empty input returns before anything is stored.
        if (TextUtils.isEmpty(jsonResult)) {
            LOGGER.d("ConfigBean", "ConfigBean parse error , jsonResult is null");
            return;
        }

        try {

            JSONObject jsonObject = new JSONObject(jsonResult);
            // getInt throws when code is missing or not numeric, and the catch below then turns
            // the call into a no-op.
            int ret = jsonObject.getInt("code");
            if (ret == 0) {

                if (isParseConfig) {
                    // The raw JSON is saved before any section is applied, so it stays stored even
                    // if a later section throws.
                    CommonConfig.saveConfigToDisk(jsonResult);
                }

                if (jsonObject.has("data")) {

                    // If data is not an object, optJSONObject yields null, the next has() call
                    // throws into the catch below, and the raw JSON is already saved by then.
                    jsonObject = jsonObject.optJSONObject("data");

                    if (jsonObject.has("apptips")) {
                        parseAppTips(jsonObject.optJSONObject("apptips"));
                    }

                    if (jsonObject.has("did")) {
                        saveDid(jsonObject.optString("did"));
                    }

                    if (jsonObject.has("demote")) {
                        parseDemote(jsonObject.optJSONObject("demote"));
                    }

                    // Sections are applied in this fixed order, so an exception in one leaves the
                    // later ones unapplied.
                    if (jsonObject.has("otherData")) {
                        parseOtherConfig(jsonObject.optJSONObject("otherData"));
                    }

                    if (jsonObject.has("protocolShow")) {
                        parseProtocolShow(jsonObject.optJSONObject("protocolShow"));
                    }
                }

            } else {
                // 表示刷新配置的接口出错，保护现场，不修改原来的配置
                LOGGER.d("ConfigBean", "ConfigBean parse error , jsonResult = " + jsonResult);
            }

        } catch (Exception  e) {
            // Both printStackTrace and the log report the failure, and nothing already stored is
            // rolled back.
            e.printStackTrace();
            LOGGER.d("ConfigBean", "ConfigBean parse exception ", e);
        }
    }

    private static void parseProtocolShow(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        if (jsonObject.has("LoginProtocol")) {
            // The default 2 applies only when the key exists but its value is not numeric; for
            // example "LoginProtocol":"x" stores 2, while an absent key stores nothing.
            CommonConfig.putInt("login-protocol-dialog-status",
                    jsonObject.optInt("LoginProtocol", 2));
        }
        if (jsonObject.has("RegProtocol")) {
            CommonConfig.putInt("register-protocol-dialog-status",
                    jsonObject.optInt("RegProtocol", 2));
        }
        if (jsonObject.has("ProtocolVersion")) {
            // The version defaults to 0 when the key is present but its value is unreadable.
            CommonConfig.putInt("protocol-dialog-version",
                    jsonObject.optInt("ProtocolVersion", 0));
        }
    }

    private static void parseOtherConfig(final JSONObject jsonObject) {

        if (jsonObject == null) {
            return;
        }

        // The has() check means an absent key keeps the stored interval, while an unreadable value
        // makes optLong return 0, which is stored.
        if (jsonObject.has("ConfigRefreshIntervalTime")) {
            // The server sends minutes, which are stored as milliseconds: 30 becomes 30 × 60 ×
            // 1000 = 1,800,000.
            long time = jsonObject.optLong("ConfigRefreshIntervalTime") * 60 * 1000;
            CommonConfig.putLong("config-refresh-interval-time", time);
        }

        if (jsonObject.has("loadingSoterKeyDelayTime")) {
            // Stored as sent, without the minute conversion above.
            long loadingTime = jsonObject.optLong("loadingSoterKeyDelayTime");
            CommonConfig.putLong("biometric-load-delay-time", loadingTime);
        }

        if (jsonObject.has("invalidImeis")) {
            JSONArray jsonArray = jsonObject.optJSONArray("invalidImeis");

            // A null or empty array skips addInvalidDeviceIds entirely.
            if (jsonArray != null && jsonArray.length() > 0) {
                HashSet<String> set = new HashSet<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // An element that getString rejects is logged and skipped, the remaining
                        // elements are still collected, and duplicates collapse in the set.
                        String imei = jsonArray.getString(i);// 获取每个元素的值
                        set.add(imei);
                    } catch (Exception e) {
                        LOGGER.d(TAG, "parseOtherConfig:", e);
                    }
                }
                // The whole collected set is handed over in a single call.
                CommonConfig.addInvalidDeviceIds(set);
            }
        }
    }


    private static void saveDid(final String did) {
        // An empty or missing did leaves the stored device id unchanged.
        if (!TextUtils.isEmpty(did)) {
            LoginPrefs.setLoginDeviceId(did);
        }
    }

    /**
     * Copies switch flags. A value optBoolean can't read as a boolean stores false, except for
     * wmdaLiteSwitch, whose explicit default makes it store true.
     */
    private static void parseDemote(final JSONObject jsonObject) {


        if (jsonObject == null) {
            return;
        }

        if (jsonObject.has("GateWay")) {
            CommonConfig.putBoolean("close-gateway",
                    jsonObject.optBoolean("GateWay"));
        }

        if (jsonObject.has("fingerSwitch")) {
            CommonConfig.putBoolean("biometric-status",
                    jsonObject.optBoolean("fingerSwitch"));
        }

        if (jsonObject.has("loadingSoterKeySwitch")) {
            CommonConfig.putBoolean("biometric-load-ask",
                    jsonObject.optBoolean("loadingSoterKeySwitch"));
        }

        if (jsonObject.has("gatewayMobileSwitch")) {
            CommonConfig.putBoolean("prefetch-phone-num",
                    jsonObject.optBoolean("gatewayMobileSwitch"));
        }

        if (jsonObject.has("complainSwitch")) {
            CommonConfig.putBoolean("is-show-appeal-enter",
                    jsonObject.optBoolean("complainSwitch", false));
        }

        if (jsonObject.has("wmdaLiteSwitch")) {
            CommonConfig.putBoolean("enable_wmda_lite",
                    jsonObject.optBoolean("wmdaLiteSwitch", true));
        }
    }


    /**
     * 解析配置
     *
     * @param jsonObject {@link JSONObject} apptips节点。
     */
    private static void parseAppTips(final JSONObject jsonObject) {

        // Each server key is stored under the local key given as the first argument, which often
        // differs in spelling from the server key. Code that reads these values must use the local
        // spelling exactly as written here.
        if (jsonObject == null) {
            return;
        }

        if (jsonObject.has("VerifiyCodeTip")) {
            CommonConfig.putString("verifyCodeTip",
                    jsonObject.optString("VerifiyCodeTip"));
        }

        if (jsonObject.has("PwdInput")) {
            CommonConfig.putString("pwdInput",
                    jsonObject.optString("PwdInput"));
        }

        if (jsonObject.has("PwdTip")) {
            CommonConfig.putString("pwdTip",
                    jsonObject.optString("PwdTip"));
        }

        if (jsonObject.has("LoginProtocol")) {
            CommonConfig.putString("loginProtocol",
                    jsonObject.optString("LoginProtocol"));
        }

        if (jsonObject.has("RegProtocol")) {
            CommonConfig.putString("regProtocol",
                    jsonObject.optString("RegProtocol"));
        }

        if (jsonObject.has("GateWayProtocol2")) {
            // GateWayProtocol2 and GatewayProtocol (below) are stored under two different key
            // strings, gatewayProtocol and GatewayProtocol.
            CommonConfig.putString("gatewayProtocol",
                    jsonObject.optString("GateWayProtocol2"));
        }

        if (jsonObject.has("TelecomProtocol")) {
            CommonConfig.putString("telecomProtocol",
                    jsonObject.optString("TelecomProtocol"));
        }

        if (jsonObject.has("MobileProtocol")) {
            CommonConfig.putString("mobileProtocol",
                    jsonObject.optString("MobileProtocol"));
        }

        if (jsonObject.has("UnicomProtocol")) {
            CommonConfig.putString("unicomProtocol",
                    jsonObject.optString("UnicomProtocol"));
        }

        if (jsonObject.has("TelecomUrl")) {
            CommonConfig.putString("teleconUrl",
                    jsonObject.optString("TelecomUrl"));
        }

        if (jsonObject.has("MobileUrl")) {
            CommonConfig.putString("mobileUrl",
                    jsonObject.optString("MobileUrl"));
        }

        if (jsonObject.has("UnicomUrl")) {
            CommonConfig.putString("unicomUrl",
                    jsonObject.optString("UnicomUrl"));
        }

        if (jsonObject.has("GateWayLoginBtn")) {
            CommonConfig.putString("GateWayLoginBtn",
                    jsonObject.optString("GateWayLoginBtn"));
        }

        if (jsonObject.has("ThirdBindProtocol")) {
            CommonConfig.putString("thirdBindProtocol",
                    jsonObject.optString("ThirdBindProtocol"));
        }

        if (jsonObject.has("ThirdBindBtn")) {
            CommonConfig.putString("thirdBindBtn",
                    jsonObject.optString("ThirdBindBtn"));
        }

        if (jsonObject.has("FingerBtn")) {
            // FingerBtn and FaceBtn are stored under FingerLoginBtn and FaceLoginBtn.
            CommonConfig.putString("FingerLoginBtn",
                    jsonObject.optString("FingerBtn"));
        }

        if (jsonObject.has("FaceBtn")) {
            CommonConfig.putString("FaceLoginBtn",
                    jsonObject.optString("FaceBtn"));
        }

        if (jsonObject.has("UserNameLoginBtn")) {
            CommonConfig.putString("UserNameLoginBtn",
                    jsonObject.optString("UserNameLoginBtn"));
        }

        if (jsonObject.has("MobileCodeLoginBtn")) {
            CommonConfig.putString("MobileCodeLoginBtn",
                    jsonObject.optString("MobileCodeLoginBtn"));
        }

        if (jsonObject.has("RegBtn")) {
            CommonConfig.putString("RegBtn",
                    jsonObject.optString("RegBtn"));
        }

        if (jsonObject.has("RefuseProtocol")) {
            CommonConfig.putString("RefuseProtocol",
                    jsonObject.optString("RefuseProtocol"));
        }

        if (jsonObject.has("PopProtocol1")) {
            CommonConfig.putString("PopProtocol1",
                    jsonObject.optString("PopProtocol1"));
        }

        if (jsonObject.has("PopProtocol2")) {
            CommonConfig.putString("PopProtocol2",
                    jsonObject.optString("PopProtocol2"));
        }

        if (jsonObject.has("PopNewProtocol")) {
            CommonConfig.putString("PopNewProtocol",
                    jsonObject.optString("PopNewProtocol"));
        }

        if (jsonObject.has("GatewayTimeout")) {
            // The default 3 applies when the value is present but not numeric.
            CommonConfig.putInt("gateway-timeout",
                    jsonObject.optInt("GatewayTimeout", 3));
        }

        if (jsonObject.has("GatewayProtocol")) {
            CommonConfig.putString("GatewayProtocol",
                    jsonObject.optString("GatewayProtocol"));
        }
    }
}
