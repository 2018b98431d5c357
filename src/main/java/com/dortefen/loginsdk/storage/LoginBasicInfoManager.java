package com.dortefen.loginsdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.LoginBasicInfoBean;

/**
 * The logged-in user's basic info (names, phone, avatar, gender, bindings and user token), saved
 * from the basic-info answer and cleared on logout.
 */
public final class LoginBasicInfoManager {
    private static final String FILE = "loginsdk_basic_info";
    private static final LoginBasicInfoManager INSTANCE = new LoginBasicInfoManager();

    private LoginBasicInfoManager() {
    }

    public static LoginBasicInfoManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return LoginSettings.appContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * A null bean is ignored. Name, phone, avatar and bindings are also copied into LoginPrefs;
     * nickname, gender and token are kept only in this file.
     */
    public void saveBasicInfo(LoginBasicInfoBean bean) {
        if (bean == null) {
            return;
        }
        // apply() lets the getters see the new values at once, while the disk write happens later
        // in the background.
        prefs().edit()
                .putString("user_name", bean.getName())
                .putString("nick_name", bean.getNickname())
                .putString("user_phone", bean.getMobile())
                .putString("bind_head", bean.getFace())
                .putString("token", bean.getUserToken())
                .putInt("gender", bean.getSex())
                .putBoolean("bind_tel", bean.isVerifiedmobile())
                .putBoolean("bind_qq", bean.isQqverified())
                .putBoolean("bind_wx", bean.isWeixinverified())
                .putBoolean("bind_sina", bean.isWeiboverified())
                .apply();
        LoginPrefs.setUserName(bean.getName());
        LoginPrefs.setUserPhone(bean.getMobile());
        LoginPrefs.setBindHead(bean.getFace());
        LoginPrefs.setBindTel(bean.isVerifiedmobile());
        LoginPrefs.setBindQq(bean.isQqverified());
        LoginPrefs.setBindWx(bean.isWeixinverified());
        LoginPrefs.setBindSina(bean.isWeiboverified());
    }

    /**
     * Only this file is emptied; the values copied into LoginPrefs are left as they are.
     */
    public void clearUserInfo() {
        prefs().edit().clear().apply();
    }

    /**
     * Only the token goes; the other getters still return the saved values.
     */
    public void clearToken() {
        prefs().edit().remove("token").apply();
    }

    public void setRememberUserPhone(String phone) {
        LoginPrefs.setRememberUserPhone(phone);
    }

    /**
     * With nothing saved, the getters return an empty string, 0 or false.
     */
    public String getUserName() {
        return prefs().getString("user_name", "");
    }

    public String getNickName() {
        return prefs().getString("nick_name", "");
    }

    public String getUserPhone() {
        return prefs().getString("user_phone", "");
    }

    public String getBindHead() {
        return prefs().getString("bind_head", "");
    }

    public int getGender() {
        return prefs().getInt("gender", 0);
    }

    public boolean isBindTel() {
        return prefs().getBoolean("bind_tel", false);
    }

    public boolean isBindQq() {
        return prefs().getBoolean("bind_qq", false);
    }

    public boolean isBindWx() {
        return prefs().getBoolean("bind_wx", false);
    }

    public boolean isBindSina() {
        return prefs().getBoolean("bind_sina", false);
    }
}
