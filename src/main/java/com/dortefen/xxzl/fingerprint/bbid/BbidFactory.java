/*
 * Lazily created singleton whose public methods build a bbid string by a main path and two
 * fallback paths. Each method passes its arguments to JniLib1682500762 and casts the result to
 * String. Because every method is synchronized on the instance, builds through getInstance run one
 * at a time.
 */
package com.dortefen.xxzl.fingerprint.bbid;

import android.content.Context;

import com.fort.andJni.JniLib1682500762;
import com.dortefen.xxzl.fingerprint.UniversalCallBack;

/**
 * bbid构建
 */
public class BbidFactory {

    /**
     * Volatile, so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    private static volatile BbidFactory _intance = null;

    /**
     * The constructor is public, so instances made outside getInstance do not share the
     * singleton's lock.
     */
    public BbidFactory() {
        JniLib1682500762.cV(this, 34);
    }

    public static BbidFactory getInstance() {
        if (_intance == null) {
            synchronized (BbidFactory.class) {
                if (_intance == null) {
                    _intance = new BbidFactory();
                }
            }
        }
        return _intance;
    }

    //前缀
    private static String prefix = "pfab";

    //构建BBID
    public synchronized String BuildBbid(Context context, UniversalCallBack callback) {
        return (String) JniLib1682500762.cL(this, context, callback, 31);
    }

    private void bbidConfirm(byte[] block) {
    }


    /**
     * 降级方案2
     */
    public synchronized String buildDownGradeBbid2(Context context, UniversalCallBack callback) {
        return (String) JniLib1682500762.cL(this, context, callback, 32);
    }

    /**
     * 降级方案3
     */
    public synchronized String buildDownGradeBbid3(Context context) {
        return (String) JniLib1682500762.cL(this, context, 33);
    }

    private synchronized String buildDownGradeBbid(Context context, String appKey, int flag) {
        return (String) JniLib1682500762.cL(this, context, appKey, flag, 36);
    }

    /**
     * bbid方案，公共部分
     */
    private synchronized String buildCommonBbid(Context context, String appKey, String uid, int flag) {
        return (String) JniLib1682500762.cL(this, context, appKey, uid, flag, 35);
    }
}
