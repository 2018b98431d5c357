/*
 * Static accessors for the one battery temperature setting named in GatherConfig, plus preferences
 * file name and SharedPreferences access. Each body is a single JniLib1682500762 call.
 */
package com.dortefen.xxzl.fingerprint.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.fort.andJni.JniLib1682500762;

public class GatherConfigPreferences {

    private static String FILE_NAME = "GatherConfig";

    public GatherConfigPreferences() {
        JniLib1682500762.cV(this, 124);
    }

    public static String getPreferencesFileName() {

        return (String) JniLib1682500762.cL(127);
    }

    public static void setPreferencesFileName(String fileName) {
         JniLib1682500762.cV(fileName, 129);
    }

    /**
     * The cast to SharedPreferences throws ClassCastException on any other type; a null result
     * passes through.
     */
    public static SharedPreferences getPreferences(Context context) {
        return (SharedPreferences) JniLib1682500762.cL(context, 126);
    }

    /**
     * Returns an int, matching the type GatherConfig declares for batteryTemp.
     */
    public static int getBatteryTemp(Context context) {
        return JniLib1682500762.cI(context, 125);
    }

    public static void setBatteryTemp(Context context, int batteryTemp) {
         JniLib1682500762.cV(context, batteryTemp, 128);
    }
}
