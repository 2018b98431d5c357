/*
 * Keeps one boolean, hook_location_enable, in the MMKV store named hook_key: the open and close
 * methods write true or false, and the reader returns false until either has run.
 */
package com.dortefen.bangjob.permission.control;

import com.dortefen.client.framework.utils.MMKVHelper;

public class HookManager {

    public static boolean isLocationEnable() {
        return MMKVHelper.getKV("hook_key").getBoolean("hook_location_enable", false);
    }

    public static void openLocationEnable() {
        MMKVHelper.getKV("hook_key").encode("hook_location_enable", true);
    }

    public static void closeLocationEnable() {
        MMKVHelper.getKV("hook_key").encode("hook_location_enable", false);
    }
}
