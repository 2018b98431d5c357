/*
 * Declares the JNI entry points of the native xzSec library, which the static initializer loads
 * when the class is first used. init wraps nativeInit behind the hasInit flag, so later calls and
 * null Contexts skip it.
 */
package com.dortefen.xxzl.security;

import android.content.Context;

/**
 * native安全库的JNI入口
 */
public class XzSec {

    /**
     * This flag is separate from DllAgent.hasInit, so neither guard sees the other's
     * initialization.
     */
    private static boolean hasInit;

    static {
        try {
            System.loadLibrary("xzSec");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化native库，仅执行一次
     */
    public static void init(Context ctx) {
        if (!hasInit && ctx != null) {
            nativeInit(ctx);
            hasInit = true;
        }
    }

    public static native void nativeInit(Context ctx);

    public static native String getDg(String v);

    public static native byte[] getDec(byte[] result, String hostName);

    public static native byte[] getDa(byte[] result, String hostName, String evIp);

    public static native String getSign(String hostName, String prefix);

    public static native String getHkM(String hostName);

    public static native String getMou();

    public static native String getMoR(String v);

    public static native byte[] getEc(byte[] dataSeed, String base64Algs);

}
