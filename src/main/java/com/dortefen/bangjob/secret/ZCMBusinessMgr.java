/*
 * Wraps the native methods of JNIHelper in named public methods that all share one guard. Each
 * method checks the static load flag first. If the library is not loaded, it reports
 * ERR_JNI_NOT_AVAILABLE through the callback and returns null (false for verifyKey) instead of
 * calling native code. Every constructor starts the library load, while the static init lets
 * callers start it before any instance exists. The context given at construction is passed to
 * every native call.
 */
package com.dortefen.bangjob.secret;

import android.content.Context;

public class ZCMBusinessMgr {

    public interface MessageCallback {
        void message(int code, String msg);
    }

    /**
     * Code passed to the callback whenever a method runs before the library has loaded.
     */
    public static final int ERR_JNI_NOT_AVAILABLE = -100;

    private JNIHelper mHelper;
    private Context mContext;

    public ZCMBusinessMgr(Context context, MessageCallback callback) {
        this(context);
        // The callback is set only after the delegated constructor has created the helper, so it
        // is never set on a null helper.
        mHelper.setCallback(callback);
    }

    public static void init(Context context) {
        JNIHelper.init(context);
    }

    public ZCMBusinessMgr(Context context) {
        JNIHelper.init(context);
        mHelper = new JNIHelper();
        mContext = context;
    }

    /**
     * This method and the next two declare throws Exception, so exceptions from native code reach
     * the caller; verifyKey and the methods after it declare none.
     */
    public String combineStrings(String[] strings) throws Exception {
        if (!JNIHelper.isAvailable()) {
            mHelper.message(ERR_JNI_NOT_AVAILABLE, "JNI not available!!!");
            return null;
        }

        return mHelper.zdo4i1uyyhqsmvpopdtoaa(mContext, strings);
    }

    public String[] deriveStrings(String appId, String key) throws Exception {
        if (!JNIHelper.isAvailable()) {
            mHelper.message(ERR_JNI_NOT_AVAILABLE, "JNI not available!!!");
            return null;
        }

        return mHelper.unz5pzfix1jfy3hqyuyvqq(mContext, appId, key);
    }

    public byte[] transformBytes(String appId, byte[] message) throws Exception {
        if (!JNIHelper.isAvailable()) {
            mHelper.message(ERR_JNI_NOT_AVAILABLE, "JNI not available!!!");
            return null;
        }

        return mHelper.nuvbtdxcz2tnbyzxugrfxg(mContext, appId, message);
    }

    public boolean verifyKey(String key) {
        if (!JNIHelper.isAvailable()) {
            mHelper.message(ERR_JNI_NOT_AVAILABLE, "JNI not available!!!");
            // Returns false both for a rejected key and for an unloaded library; only the callback
            // tells the two cases apart.
            return false;
        }

        return mHelper.oddzrmv1ws1arjfctsy9dq(mContext, key);
    }

    public byte[] packBytes(String[] origin) {
        if (!JNIHelper.isAvailable()) {
            mHelper.message(ERR_JNI_NOT_AVAILABLE, "JNI not available!!!");
            return null;
        }

        return mHelper.yzphw0njyf4jrxqyj2rana(mContext, origin);
    }

    public String getNativeToken() {
        if (!JNIHelper.isAvailable()) {
            mHelper.message(ERR_JNI_NOT_AVAILABLE, "JNI not available!!!");
            return null;
        }

        return mHelper.gnadcbiqkbgqctigtegnj(mContext);
    }

    public String getNativeKey() {
        if (!JNIHelper.isAvailable()) {
            mHelper.message(ERR_JNI_NOT_AVAILABLE, "JNI not available!!!");
            return null;
        }

        return mHelper.igtegnjlkpoyeoncxntn6rx(mContext);
    }

    public String getNativeSecret() {
        if (!JNIHelper.isAvailable()) {
            mHelper.message(ERR_JNI_NOT_AVAILABLE, "JNI not available!!!");
            return null;
        }

        return mHelper.z5f2nh1cjedliyhpjv25l(mContext);
    }
}
