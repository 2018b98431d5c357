/*
 * Static accessors for a client ID, the only field in LocalStorage, plus the preferences file name
 * pair and a SharedPreferences getter. Each method is a single JniLib1682500762 call.
 */
package com.dortefen.xxzl.fingerprint.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.fort.andJni.JniLib1682500762;

public class LocalStoragePreferences {

    private static String FILE_NAME = "LocalStorage";

    public LocalStoragePreferences() {
        JniLib1682500762.cV(this, 136);
    }

    public static String getPreferencesFileName() {

        return (String) JniLib1682500762.cL(139);
    }

    public static void setPreferencesFileName(String fileName) {
         JniLib1682500762.cV(fileName, 141);
    }

    public static SharedPreferences getPreferences(Context context) {
        return (SharedPreferences) JniLib1682500762.cL(context, 138);
    }

    public static String getClientId(Context context) {
        return (String) JniLib1682500762.cL(context, 137);
    }

    /**
     * The parameter is named config, but this is the setter that pairs with getClientId.
     */
    public static void setClientId(Context context, String config) {
         JniLib1682500762.cV(context, config, 140);
    }

}
