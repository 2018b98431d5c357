/*
 * Opens encrypted MMKV stores: a shared default store, fixed-name stores for privacy and crash
 * data, and per-user stores named by the current uid. Every store is opened in single-process mode
 * with the same cryptKey, so data written under one key cannot be read with another.
 */
package com.dortefen.client.framework.utils;

import com.tencent.mmkv.MMKV;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;

public class MMKVHelper {
    public final static String DEFAULT_KV = "DEFAULT_KV";
    public final static String PRIVACY_NAME = "privacy_name";
    public final static String CHAT_OTHER_USERINFO = "chat_other_userinfo";
    public final static String CRASH_NAME = "crash_name";
    static String cryptKey = "YOUR_MMKV_CRYPT_KEY";

    /**
     * 获取当前用户下的sp
     *
     * @param needLogin 是否需要登录
     */
    public static MMKV getUserKV(boolean needLogin) {
        //已经登录，并且拿到uid，否则获取兜底sp
        if (!needLogin || LoginHelper.checkIsLogin(3)) {
            // An empty user yields uid 0, which fails the next check and falls back to the default
            // store.
            long uid = UserComponent.INSTANCE.getUser().isEmpty() ? 0 : UserComponent.INSTANCE.getUser().getUid();
            if (uid > 0) {
                return getKV(String.valueOf(uid));
            }
        }
        // Reached when login is required but absent, or when the uid is not positive; the fallback
        // also logs an error.
        return getDefaultKV();
    }

    //如果用户未登录，获取的就是DEFAULT_KV下的信息
    private static MMKV getDefaultKV() {
        Logger.e("MMKVHelper", "用户未登录 不能获取用户相关SP");
        return getKV();
    }

    public static MMKV getUserKV() {
        return getUserKV(false);
    }

    public static MMKV getKV() {
        return getKV(DEFAULT_KV);
    }

    public static MMKV getKV(String name) {
        return MMKV.mmkvWithID(name, MMKV.SINGLE_PROCESS_MODE, cryptKey);
    }

    public static MMKV getPrivacyKV() {
        return MMKV.mmkvWithID(PRIVACY_NAME, MMKV.SINGLE_PROCESS_MODE, cryptKey);
    }

    public static MMKV getCrashKV() {
        return MMKV.mmkvWithID(CRASH_NAME, MMKV.SINGLE_PROCESS_MODE, cryptKey);
    }
}
