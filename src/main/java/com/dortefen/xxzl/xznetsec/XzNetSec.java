package com.dortefen.xxzl.xznetsec;

import android.content.Context;

import com.dortefen.xxzl.security.XzHostNameVerifier;
import com.dortefen.xxzl.security.XzNetSecCore;

public class XzNetSec {
    // 加密安全等级
    public static int XZ_ENC_LEVEL_MIN = XzNetSecCore.ENC_LEVEL_MIN;      // 加密基础安全等级
    /**
     * These copy the core's values when this class loads. They are not final, and reassigning one
     * does not change XzNetSecCore.
     */
    public static int XZ_ENC_LEVEL_MAX = XzNetSecCore.ENC_LEVEL_MAX;    // 加密高安全等级
    // 签名安全等级
    public static int XZ_SIGN_LEVEL_LOW = XzNetSecCore.SIGN_LEVEL_LOW;      // 低安全等级
    public static int XZ_SIGN_LEVEL_MID = XzNetSecCore.SIGN_LEVEL_MID;      // 中安全等级
    public static int XZ_SIGN_LEVEL_MAX = XzNetSecCore.SIGN_LEVEL_MAX;      // 最高安全等级

    /**
     * 初始化
     *
     * @param context 上下文
     * @param appId   应用ID
     * @param pid     合作方ID（未使用）
     */
    public static void init(Context context, String appId, String pid) {
        // pid is ignored. Only the application context reaches the core, so an Activity passed
        // here is never handed on.
        XzNetSecCore.getInstance().init(context.getApplicationContext(), appId);
    }

    /**
     * 加密
     *
     * @param plain    原始数据(字符串)
     * @param level    安全等级
     * @param identify 标识
     */
    public static String doEnc(String plain, int level, String identify) {
        // level takes one of the XZ_ENC_LEVEL_* values. Every call goes to the XzNetSecCore
        // singleton.
        return XzNetSecCore.getInstance().doEnc(plain, level, identify);
    }

    /**
     * 加密
     *
     * @param plain    原始数据
     * @param level    安全等级
     * @param identify 标识
     */
    public static byte[] doEnc(byte[] plain, int level, String identify) {
        return XzNetSecCore.getInstance().doEnc(plain, level, identify);
    }

    /**
     * 解密
     *
     * @param enc      待解密数据（字符串）
     * @param identify 标识
     */
    public static String doDec(String enc, String identify) {
        return XzNetSecCore.getInstance().doDec(enc, identify);
    }

    /**
     * 解密
     *
     * @param enc      待解密数据
     * @param identify 标识
     */
    public static byte[] doDec(byte[] enc, String identify) {
        return XzNetSecCore.getInstance().doDec(enc, identify);
    }

    /**
     * 签名
     *
     * @param content  待签名数据（字符串）
     * @param level    安全等级
     * @param identify 标识
     */
    public static String doSign(String content, int level, String identify) {
        // level takes one of the XZ_SIGN_LEVEL_* values.
        return XzNetSecCore.getInstance().doSign(content, level, identify);
    }

    /**
     * 签名
     *
     * @param content  待签名数据
     * @param level    安全等级
     * @param identify 标识
     */
    public static byte[] doSign(byte[] content, int level, String identify) {
        return XzNetSecCore.getInstance().doSign(content, level, identify);
    }

    /**
     * 检查签名
     *
     * @param content  拖检查签名的原始数据
     * @param sign     签名数据
     * @param identify 标识
     */
    public static boolean checkSign(String content, String sign, String identify) {
        return XzNetSecCore.getInstance().checkSign(content, sign, identify);
    }

    /**
     * 构建类似Https的SSLckeck
     */
    public static XzSSLNetInterceptor buildSSlCheckInterceptor(String bssid) {
        // Each call builds a new interceptor. bssid is held in a static field, so the last one
        // built sets it for all instances.
        return new XzSSLNetInterceptor(bssid);
    }


    public static XzHostNameVerifier buildHostNameVerifier(String hostName) {
        return XzNetSecCore.getInstance().buildHostNameVerifier(hostName);
    }


}
