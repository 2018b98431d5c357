/*
 * Persists one user as JSON under a single shared-preference key. Clearing writes an empty string,
 * which getCacheUser reads back as null, the same as malformed JSON. getZPInfoCache returns the
 * cached zcmInfo only for a matching uid and group id.
 */
package com.dortefen.client.framework.user;

import android.text.TextUtils;

import com.dortefen.client.framework.utils.sp.SpManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: cache User
 */
public final class UserLocalCache {

    private static final String KEY_USER_LAST_INFO = "client_framework_key_user_last_info";

    public static void clearCache() {
        SpManager.getSP().setString(KEY_USER_LAST_INFO, "");
    }

    public static void saveCacheUser(User user) {
        if (user == null) {
            // A null user throws instead of clearing the cache; clearCache is the way to empty it.
            throw new RuntimeException("UserLocalCache.save 确定user不能为空");
        }
        SpManager.getSP().setString(KEY_USER_LAST_INFO, User.toJson(user).toString());
    }

    public static User getCacheUser() {
        final String json = SpManager.getSP().getString(KEY_USER_LAST_INFO);
        User user = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                user = User.fromJson(new JSONObject(json));
            } catch (JSONException e) {
                // A parse failure is only printed and null is returned.
                e.printStackTrace();
            }
        }
        return user;
    }

    public static Object getZPInfoCache(long uid, int groupId) {
        User user = getCacheUser();
        if (user == null) return null;
        // Both must match. For example, a call with uid 5 and group 2 against a cached user with
        // uid 5 in group 1 returns null.
        if (uid == user.getUid() && groupId == user.getGroup().getId()) {
            return user.getGroup().getZcmInfo();
        }
        return null;
    }
}
