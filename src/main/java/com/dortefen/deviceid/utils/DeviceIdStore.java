package com.dortefen.deviceid.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ids that the device-id service hands out (cid, device id, sid, smart id) and the app key,
 * kept on the device so that each is made once and read back the same across starts.
 */
public class DeviceIdStore {

    /**
     * Renaming the file loses every stored id.
     */
    private static final String PREFS = "xxzl_deviceid";

    private static SharedPreferences prefs;

    /**
     * The null check is synchronized so the prefs are opened only once. Later calls, and calls
     * with a null context, do nothing.
     */
    public static synchronized void init(Context context) {
        if (prefs == null && context != null) {
            // The application context keeps the static field from holding an activity.
            prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }

    private static String get(String key) {
        // Before init, every getter returns "" and every setter does nothing.
        return prefs == null ? "" : prefs.getString(key, "");
    }

    private static void set(String key, String value) {
        if (prefs != null) {
            // apply writes to disk in the background, but a later get already sees the new value.
            prefs.edit().putString(key, value).apply();
        }
    }

    public static String getCid() {
        return get("cid");
    }

    public static void setCid(String cid) {
        set("cid", cid);
    }

    public static String getDid() {
        return get("did");
    }

    public static void setDid(String did) {
        set("did", did);
    }

    public static String getSid() {
        return get("sid");
    }

    public static void setSid(String sid) {
        set("sid", sid);
    }

    public static String getSmartId() {
        return get("smartid");
    }

    public static void setSmartId(String smartId) {
        set("smartid", smartId);
    }

    public static String getAk() {
        return get("ak");
    }

    public static void setAk(String ak) {
        set("ak", ak);
    }

    /**
     * When the emulator check last ran, -1 if never.
     */
    public static long getLastCheckTime() {
        return prefs == null ? -1 : prefs.getLong("last_check_time", -1);
    }

    /**
     * The emulator check's cached result, -1 if none.
     */
    public static int getLastVersionCode() {
        return prefs == null ? -1 : prefs.getInt("last_version_code", -1);
    }
}
