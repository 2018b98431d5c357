/*
 * Groups lookups and saves of device identifiers. Saving the BBID, reading the tid and saving the
 * oaid go through XxzlInfoPreferences in Java, while FindBBid, FindCid, SaveCid and the two
 * private helpers rest on JniLib1682500762 calls.
 */
package com.dortefen.xxzl.fingerprint.local;

import android.content.Context;

import com.fort.andJni.JniLib1682500762;
import com.dortefen.xxzl.fingerprint.UniversalCallBack;

public class LocalHelper {

        private static String KEY_ENC_XXID = "fpxxx";

    public LocalHelper() {
        JniLib1682500762.cV(this, 130);
    }

    /**
     * The context and callback are both handed to the call, and its result is cast to String.
     */
    public static String FindBBid(Context context, UniversalCallBack callBack) {
        return (String) JniLib1682500762.cL(context, callBack, 131);
    }




    /**
     * Writes through XxzlInfoPreferences.setBbid, the same class whose getBbid exposes the bbid.
     */
    public static void  saveBBid( Context context, String BBID) {
        XxzlInfoPreferences.setBbid(context,BBID);
    }

    private static String readFile(String key) {
        return (String) JniLib1682500762.cL(key, 135);
    }

    public static String FindTid(Context context) {
        return XxzlInfoPreferences.getTid(context);
    }


    /**
     * The xxid argument is stored with setOaid, not setXxid, so it is read back through getOaid.
     */
    public static void saveInitParam (Context context, String xxid) {
        XxzlInfoPreferences.setOaid(context,xxid);
    }


    private static String buildKeyFileName(String fileName) {
        return (String) JniLib1682500762.cL(fileName, 134);
    }



    // 获取Cid
    public static String FindCid(Context context) {
        return (String) JniLib1682500762.cL(context, 132);
    }
    //保存cid
    public static void SaveCid(Context context , String clientId) {
         JniLib1682500762.cV(context, clientId, 133);
    }
}
