/*
 * Gives the SDK static access to login data the host app provides: PPU, fingerprint, user ID,
 * string encryption and app source. Each getter hands its call to the single bridge stored by
 * inject, and returns an empty string while no bridge is set, so the SDK can call these before the
 * host has wired anything up.
 */
package com.dortefen.loginsdk.base.external;

import android.content.Context;
import android.util.Log;

public class SLoginClient {
    /**
     * Holds whichever bridge was passed to inject most recently; injecting null puts the getters
     * back to returning empty strings.
     */
    private static LoginClientBridge sLoginClient;

    public static void inject(LoginClientBridge bridge) {
        sLoginClient = bridge;
        try {
            // Logging sits inside a try/catch so a failure here cannot stop the bridge from being
            // stored on the line above.
            Log.i("SLoginClient", "VERSION_NAME : 1.1.3");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getPPU(Context context, String tag) {
        return sLoginClient != null ? sLoginClient.getPPU(context, tag) : "";
    }

    public static String getFingerpoint() {
        return sLoginClient != null ? sLoginClient.getFingerpoint() : "";
    }

    public static String getUserID(Context context) {
        return sLoginClient != null ? sLoginClient.getUserID(context) : "";
    }

    public static String getEncryptStr(String str) {
        return sLoginClient != null ? sLoginClient.getEncryptStr(str) : "";
    }

    public static String getAPPSource() {
        return sLoginClient != null ? sLoginClient.getAPPSource() : "";
    }

    /**
     * 由宿主注入的登录信息桥接接口
     */
    public interface LoginClientBridge {
        String getPPU(Context context, String tag);

        String getFingerpoint();

        String getUserID(Context context);

        String getEncryptStr(String str);

        String getAPPSource();
    }
}
