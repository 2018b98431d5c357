package com.dortefen.client.framework.rx.retrofit.encryption;

import android.text.TextUtils;

import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.UUID;

/**
 * The device id that reads none of the phone's own ids: a random UUID made on the first start
 * and kept in the app's preferences, so it stays the same across starts.
 */
public class PrivacyEncryptApi {

    private static final String KEY_STARTUP_UUID = "privacy_startup_uuid";
    private static String startUpUUID;

    /**
     * Synchronized so that two first calls cannot each make and store a different UUID.
     */
    public static synchronized String startUpUUID() {
        if (startUpUUID == null) {
            String saved = SpManager.getSP().getString(KEY_STARTUP_UUID);
            if (TextUtils.isEmpty(saved)) {
                // Removing the dashes leaves 32 hex characters.
                saved = UUID.randomUUID().toString().replace("-", "");
                SpManager.getSP().setString(KEY_STARTUP_UUID, saved);
            }
            // Kept in memory from here on. A later change to the stored value is not seen until
            // the process restarts.
            startUpUUID = saved;
        }
        return startUpUUID;
    }
}
