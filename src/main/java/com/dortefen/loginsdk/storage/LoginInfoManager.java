package com.dortefen.loginsdk.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.PassportCommonBean;

/**
 * The login state: after a successful login {@link #saveLoginState} keeps the user id, ppu, name
 * and phone; {@link #clearLoginInfo} (logout, kick-out) drops them. It also keeps the pending
 * verification token codes that screens save under their names.
 */
public final class LoginInfoManager {
    private static final String FILE = "loginsdk_login_info";
    private static final String KEY_USER_ID = "user_id";
    private static final LoginInfoManager INSTANCE = new LoginInfoManager();

    private LoginInfoManager() {
    }

    public static LoginInfoManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return LoginSettings.appContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * A null bean is ignored. The user id is always written, even when empty; ppu, name and phone
     * only when non-empty, so an answer without them keeps the earlier values.
     */
    public void saveLoginState(PassportCommonBean bean) {
        if (bean == null) {
            return;
        }
        setUserId(bean.getUserId());
        if (!TextUtils.isEmpty(bean.getPpu())) {
            LoginPrefs.setPpu(bean.getPpu());
        }
        LoginPrefs.setUserId(bean.getUserId());
        if (!TextUtils.isEmpty(bean.getUserName())) {
            LoginPrefs.setUserName(bean.getUserName());
        }
        if (!TextUtils.isEmpty(bean.getMobile())) {
            LoginPrefs.setUserPhone(bean.getMobile());
        }
    }

    /**
     * Needs both a user id in this file and a ppu in LoginPrefs; either one alone does not count
     * as logged in.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserId()) && LoginPrefs.isLogin();
    }

    public String getUserId() {
        return prefs().getString(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        // null is saved as an empty string, which isLogin treats as no user.
        prefs().edit().putString(KEY_USER_ID, userId == null ? "" : userId).apply();
    }

    /**
     * Token codes share this file with the user id, so clearLoginInfo drops them too, and the key
     * user_id would overwrite the id.
     */
    public void saveString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getStringOrEmpty(String key) {
        return prefs().getString(key, "");
    }

    public void clearLoginInfo() {
        // Also clears the token codes saved here. Bindings and the avatar in LoginPrefs are kept.
        prefs().edit().clear().apply();
        LoginPrefs.setPpu("");
        LoginPrefs.setTicket("");
        LoginPrefs.setUserId("");
        LoginPrefs.setUserName("");
        LoginPrefs.setUserPhone("");
        LoginPrefs.setLoginType(0);
    }
}
