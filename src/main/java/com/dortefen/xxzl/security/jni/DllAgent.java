/*
 * Java entry points into the native library xzNetSc, which does the signing, body protection and
 * configuration work; BaseNetApi calls protectBodys from here to encrypt each request body.
 */
package com.dortefen.xxzl.security.jni;

import android.content.Context;

public class DllAgent {

    public static boolean hasInit;
    static {
        // Runs when the class is first initialised, so the library is bound before any native
        // method here is called.
        System.loadLibrary("xzNetSc");
    }

    public static native void nativeInit(Context context);
    public static native boolean checkSign(Context context, byte[] key, byte[] sign, String url, Object sign_switch);
    public static native boolean needUpdate(Context context);
    public static native byte[] doSigEx(Context context, int i, byte[] bArr, String url, Object iSignStatusTagListener);
    public static native byte[] parseBodyEx(Context context, byte[] data, String url, Object iBodyStatusTagListener);
    public static native byte[] protectBodys2(Context context, byte[] data, int i, Object iBodyStatusTagListener, String url);
    public static native int updateCfg(Context context, String url, String method);
    public static native String loadCerCfg(Context context, byte[] certCfg);
    public static native int saveDomainCfg(Context context, String url, String domainCfg);
    public static native boolean getSwitch(Context context, int i);
    public static native byte[] protectBodys(Context context, byte[] data, String url, boolean canCache);
}
