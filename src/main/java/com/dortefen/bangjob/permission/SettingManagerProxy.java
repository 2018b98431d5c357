/*
 * Answers settings string reads with an empty string whatever name is asked for, logging the call;
 * neither settings nor resolver is read.
 */
package com.dortefen.bangjob.permission;

import android.content.ContentResolver;
import android.provider.Settings;

import com.dortefen.client.core.logger.core.Logger;

public class SettingManagerProxy {

    public static String TAG = "ASM:HOOK:SettingManagerProxy";

    public static String getString(Settings settings, ContentResolver resolver, String name) {
        Logger.d(TAG,"getString");
        return "";
    }
}
