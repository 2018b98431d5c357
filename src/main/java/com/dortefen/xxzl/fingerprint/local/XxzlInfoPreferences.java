/*
 * Static get and set pairs for the identifiers named in XxzlInfo: xxid, bbid, oaid, tid and the
 * long createTime. LocalHelper reaches this class through setBbid, getTid and setOaid. Every body
 * here is a single JniLib1682500762 call with its own number.
 */
package com.dortefen.xxzl.fingerprint.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.fort.andJni.JniLib1682500762;

public class XxzlInfoPreferences {


    private static String FILE_NAME = "XxzlInfo";

    public XxzlInfoPreferences() {
        JniLib1682500762.cV(this, 142);
    }

    public static String getPreferencesFileName() {

        return (String) JniLib1682500762.cL(147);
    }

    public static void setPreferencesFileName(String fileName) {
         JniLib1682500762.cV(fileName, 153);
    }

    /**
     * The cast to SharedPreferences throws ClassCastException on any other type; a null result
     * passes through.
     */
    public static SharedPreferences getPreferences(Context context) {
        return (SharedPreferences) JniLib1682500762.cL(context, 146);
    }

    public static String getXxid(Context context) {
        return (String) JniLib1682500762.cL(context, 149);
    }

    public static void setXxid(Context context, String config) {
         JniLib1682500762.cV(context, config, 155);
    }

    public static String getBbid(Context context) {
        return (String) JniLib1682500762.cL(context, 143);
    }

    /**
     * LocalHelper.saveBBid calls this directly with the BBID it receives.
     */
    public static void setBbid(Context context, String config) {
         JniLib1682500762.cV(context, config, 150);
    }

    /**
     * createTime is read as a long, so unlike the String getters this one has no cast.
     */
    public static long getCreateTime(Context context){
        return JniLib1682500762.cJ(context, 144);
    }

    public static void setCreateTime(Context context, long config) {
         JniLib1682500762.cV(context, config, 151);
    }

    public static String getOaid(Context context) {
        return (String) JniLib1682500762.cL(context, 145);
    }

    /**
     * LocalHelper.saveInitParam writes here, storing its xxid argument as the oaid.
     */
    public static void setOaid(Context context, String oaid) {
         JniLib1682500762.cV(context, oaid, 152);
    }

    /**
     * LocalHelper.FindTid returns this value to its caller unchanged.
     */
    public static String getTid(Context context) {
        return (String) JniLib1682500762.cL(context, 148);
    }

    public static void setTid(Context context, String config) {
         JniLib1682500762.cV(context, config, 154);
    }
}
