/*
 * Static getter and setter pairs for the settings named in ConfigInfo, plus a preferences file
 * name pair and a SharedPreferences accessor. Each method body is a single JniLib1682500762 call
 * with its own fixed number, so the storage and defaults behind these values do not show in Java.
 * Numeric getters return long, except getIntervalTime, which returns int.
 */
package com.dortefen.xxzl.fingerprint.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.fort.andJni.JniLib1682500762;

public class ConfigInfoPreferences {

    private static String FILE_NAME = "ConfigInfo";

    public ConfigInfoPreferences() {
        JniLib1682500762.cV(this, 100);
    }

    /**
     * The cast to String throws ClassCastException if the call yields any other type; a null
     * result passes through the cast unchanged.
     */
    public static String getPreferencesFileName() {

        return (String) JniLib1682500762.cL(108);
    }

    public static void setPreferencesFileName(String fileName) {
         JniLib1682500762.cV(fileName, 119);
    }

    /**
     * The cast to SharedPreferences throws ClassCastException on any other type; a null result
     * passes through.
     */
    public static SharedPreferences getPreferences(Context context) {
        return (SharedPreferences) JniLib1682500762.cL(context, 107);
    }

    /**
     * Like the other object getters, this one casts the call's result, so a non-String value fails
     * here rather than at the caller.
     */
    public static String getCode(Context context) {
        return (String) JniLib1682500762.cL(context, 103);
    }

    public static void setCode(Context context, String code) {
    JniLib1682500762.cV(context, code, 115);
    }

    /**
     * It has no get prefix but pairs with setUsing. ConfigInfo declares isusing as the long
     * constant 1.
     */
    public static long isusing(Context context){
        return JniLib1682500762.cJ(context, 112);
    }

    public static void setUsing(Context context, long isUsing) {
         JniLib1682500762.cV(context, isUsing, 123);
    }

    /**
     * tperiod and bperiod are separate long values, each read through its own numbered call.
     */
    public static long getTperiod(Context context){
        return JniLib1682500762.cJ(context, 111);
    }

    public static void setTperiod(Context context, long tperiod) {
         JniLib1682500762.cV(context, tperiod, 122);
    }

    public static long getBperiod(Context context){
        return JniLib1682500762.cJ(context, 102);
    }

    public static void setBperiod(Context context, long bperiod) {
         JniLib1682500762.cV(context, bperiod, 114);
    }

    public static long getStime(Context context){
        return JniLib1682500762.cJ(context, 110);
    }

    public static void setStime(Context context, long stime) {
         JniLib1682500762.cV(context, stime, 121);
    }

    /**
     * The blacklist is handled as one String; this code does no splitting or parsing of it.
     */
    public static String getBlacklist(Context context){
        return (String) JniLib1682500762.cL(context, 101);
    }

    public static void setBlacklist(Context context, String blacklist) {
         JniLib1682500762.cV(context, blacklist, 113);
    }

    /**
     * forcereport is a long, like ConfigInfo.forcereport, so callers compare it numerically rather
     * than as a boolean.
     */
    public static long getForcereport(Context context){
        return JniLib1682500762.cJ(context, 104);
    }

    public static void setForcereport(Context context, long forcereport) {
         JniLib1682500762.cV(context, forcereport, 116);
    }

    public static long getInitTime(Context context) {
        return JniLib1682500762.cJ(context, 105);
    }

    public static void setInitTime(Context context, long initTime) {
         JniLib1682500762.cV(context, initTime, 117);
    }

    /**
     * This value is kept apart from getInitTime, and each goes through its own numbered call.
     */
    public static long getSdkInitTime(Context context) {
        return JniLib1682500762.cJ(context, 109);
    }

    public static void setSdkInitTime(Context context, long initTime) {
         JniLib1682500762.cV(context, initTime, 120);
    }

    /**
     * This is the only int-valued setting here, matching the int type of ConfigInfo.intervalTime;
     * every other numeric setting is long.
     */
    public static int getIntervalTime(Context context) {
        return JniLib1682500762.cI(context, 106);
    }

    public static void setIntervalTime(Context context, int intervalTime) {
         JniLib1682500762.cV(context, intervalTime, 118);
    }
}
