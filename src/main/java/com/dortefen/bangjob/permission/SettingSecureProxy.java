/*
 * Keeps the Android ID stable across calls by saving the first value read in the MMKV store
 * hook_key under hook_android_id. Secure and System each intercept getString. Requests for the
 * Android ID share one lock and one stored value, while every other name passes straight to the
 * platform Settings class.
 */
package com.dortefen.bangjob.permission;

import android.content.ContentResolver;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.dortefen.client.framework.utils.MMKVHelper;

/**
 * Settings.Secure android id
 */
public class SettingSecureProxy {
    public static final String TAG = "SettingSecureProxy";

    /**
     * Shared by both nested classes, so only one thread at a time reads or writes the stored ID.
     */
    public static final Object lock = new Object();

    public static final class Secure {
        public static String getString(ContentResolver resolver, String name) {
            if (Settings.Secure.ANDROID_ID.equals(name)) {
                synchronized (lock) {
                    MMKV mmkv = MMKVHelper.getKV("hook_key");
                    String saveAndroidId = mmkv.getString("hook_android_id", "");
                    // An empty stored value counts as missing, so if the platform returns an empty
                    // ID, later calls keep querying the platform.
                    if (TextUtils.isEmpty(saveAndroidId)) {
                        // System here is the nested class below, not java.lang.System. Taking lock
                        // again inside it does not block, since Java monitors are reentrant.
                        String androidId = System.getString(resolver, Settings.Secure.ANDROID_ID);
                        mmkv.encode("hook_android_id", androidId);
                        return androidId;
                    } else {
                        return saveAndroidId;
                    }
                }
            } else {
                // Other names are read directly from android.provider.Settings.Secure.
                return Settings.Secure.getString(resolver, name);
            }
        }
    }

    public static final class System {
        public static String getString(ContentResolver resolver, String name) {
            if (Settings.System.ANDROID_ID.equals(name)) {
                synchronized (lock) {
                    MMKV mmkv = MMKVHelper.getKV("hook_key");
                    String saveAndroidId = mmkv.getString("hook_android_id", "");
                    if (TextUtils.isEmpty(saveAndroidId)) {
                        String androidId = Settings.System.getString(resolver, Settings.System.ANDROID_ID);
                        mmkv.encode("hook_android_id", androidId);
                        return androidId;
                    } else {
                        return saveAndroidId;
                    }
                }
            } else {
                return Settings.System.getString(resolver, name);
            }
        }
    }

}
