/*
 * Loads a native library through ReLinker and records in a shared static flag whether loading
 * succeeded. It also declares the native methods that the manager class calls on an instance.
 * Native code can report back through message, which forwards to the callback set with setCallback
 * if there is one.
 */
package com.dortefen.bangjob.secret;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;

import java.util.concurrent.atomic.AtomicBoolean;

public class JNIHelper {

    /**
     * Shared by all instances. It is false until the load listener reports success and is reset to
     * false on failure, so a later init call tries loading again.
     */
    private static final AtomicBoolean isAvailable = new AtomicBoolean(false);

    private ZCMBusinessMgr.MessageCallback mCallback;

    public native String zdo4i1uyyhqsmvpopdtoaa(Context context, String[] strings) throws Exception;

    public native String[] unz5pzfix1jfy3hqyuyvqq(Context context, String appId, String key) throws Exception;

    public native byte[] nuvbtdxcz2tnbyzxugrfxg(Context context, String appId, byte[] message) throws Exception;

    public native boolean oddzrmv1ws1arjfctsy9dq(Context context, String key);

    public native byte[] yzphw0njyf4jrxqyj2rana(Context context, String[] origin);

    public native String gnadcbiqkbgqctigtegnj(Context context);

    public native String igtegnjlkpoyeoncxntn6rx(Context context);

    public native String z5f2nh1cjedliyhpjv25l(Context context);

    public static void init(Context context) {
        // The flag is checked before and after taking the class lock, so callers that already see
        // the library loaded skip locking entirely.
        if (!isAvailable()) {
            synchronized (JNIHelper.class) {
                if (!isAvailable()) {
                    // relinker ZCMBusiness_4.0.0_release.so
                    ReLinker.loadLibrary(context, "ZCMBusiness_4.0.0_release", new ReLinker.LoadListener() {
                        @Override
                        public void success() {
                            // Availability turns true only when the listener reports success, not
                            // merely when loadLibrary is called.
                            isAvailable.set(true);
                        }

                        @Override
                        public void failure(Throwable t) {
                            isAvailable.set(false);
                        }
                    });
                }
            }
        }
    }

    public static boolean isAvailable() {
        return isAvailable.get();
    }

    // 回调
    public void message(int code, String msg) {
        if (mCallback != null) {
            mCallback.message(code, msg);
        }
    }

    public void setCallback(ZCMBusinessMgr.MessageCallback callback) {
        mCallback = callback;
    }
}
