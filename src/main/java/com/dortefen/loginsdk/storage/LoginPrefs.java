package com.dortefen.loginsdk.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dortefen.loginsdk.login.LoginSettings;

/**
 * The login SDK's saved values (ticket, ppu, user, bindings, login type, flags), in one
 * SharedPreferences file of the app context given to LoginSettings. A user counts as logged in
 * while a ppu is held.
 */
public final class LoginPrefs {
    private static final String FILE = "loginsdk_prefs";

    private LoginPrefs() {
    }

    /**
     * LoginSettings.appContext is read on every call and must be set before first use, or this
     * throws a NullPointerException.
     */
    private static SharedPreferences prefs() {
        return LoginSettings.appContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * A missing string reads as empty, never null, so callers test with TextUtils.isEmpty.
     */
    private static String getString(String key) {
        return prefs().getString(key, "");
    }

    /**
     * apply(): readers see the value at once, but the disk write comes later, so a crash before it
     * can lose the value.
     */
    private static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Only the ppu counts here; LoginInfoManager.isLogin also needs a user id.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getPpu());
    }

    public static String getPpu() {
        return getString("ppu");
    }

    public static void setPpu(String ppu) {
        putString("ppu", ppu);
    }

    public static String getTicket() {
        return getString("ticket");
    }

    public static void setTicket(String ticket) {
        putString("ticket", ticket);
    }

    public static String getUserId() {
        return getString("user_id");
    }

    public static void setUserId(String userId) {
        putString("user_id", userId);
    }

    public static String getUserName() {
        return getString("user_name");
    }

    /**
     * Same key as in LoginBasicInfoManager, but in a different file; saving basic info writes
     * both.
     */
    public static void setUserName(String userName) {
        putString("user_name", userName);
    }

    public static String getUserPhone() {
        return getString("user_phone");
    }

    public static void setUserPhone(String phone) {
        putString("user_phone", phone);
    }

    public static String getRememberUserPhone() {
        return getString("remember_user_phone");
    }

    public static void setRememberUserPhone(String phone) {
        putString("remember_user_phone", phone);
    }

    public static String getBindHead() {
        return getString("bind_head");
    }

    public static void setBindHead(String head) {
        putString("bind_head", head);
    }

    public static String getCookieId() {
        return getString("cookie_id");
    }

    public static void setCookieId(String id) {
        putString("cookie_id", id);
    }

    public static void setLoginDeviceId(String deviceId) {
        putString("login_device_id", deviceId);
    }

    public static void setLatitude(String latitude) {
        putString("latitude", latitude);
    }

    public static void setLongitude(String longitude) {
        putString("longitude", longitude);
    }

    /**
     * 0 when nothing is saved; clearLoginInfo also sets it back to 0.
     */
    public static int getLoginType() {
        return prefs().getInt("login_type", 0);
    }

    public static void setLoginType(int type) {
        prefs().edit().putInt("login_type", type).apply();
    }

    public static int getOpenBiometricCount() {
        return prefs().getInt("open_biometric_count", 0);
    }

    public static void setOpenBiometricCount(int count) {
        prefs().edit().putInt("open_biometric_count", count).apply();
    }

    public static void setBindTel(boolean bind) {
        putBoolean("bind_tel", bind);
    }

    public static void setBindQq(boolean bind) {
        putBoolean("bind_qq", bind);
    }

    public static void setBindWx(boolean bind) {
        putBoolean("bind_wx", bind);
    }

    public static void setBindSina(boolean bind) {
        putBoolean("bind_sina", bind);
    }

    public static boolean isStateNeedSync() {
        // Defaults to true, so an install with nothing saved asks for a sync.
        return getBoolean("state_need_sync", true);
    }

    public static void setStateNeedSync(boolean needSync) {
        putBoolean("state_need_sync", needSync);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * Same as getBoolean, reading the same file and key.
     */
    public static boolean getBooleanValue(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
