/*
 * Keeps one shared background HandlerThread, started in its constructor; getInstance replaces it
 * with a fresh thread once the old one is no longer alive.
 */
package com.dortefen.xxzl.deviceid.check;

import android.os.HandlerThread;
import android.util.Log;

/**
 * 后台线程, 未捕获的异常只记录日志.
 */
public class CrashLogThread extends HandlerThread {

    private static CrashLogThread instance;

    public static CrashLogThread getInstance() {
        if (instance == null || !instance.isAlive()) {
            instance = new CrashLogThread();
        }
        return instance;
    }

    private CrashLogThread() {
        super("xxzl_bg");
        start();
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        // The handler is installed on the looper thread itself, so an exception there is only
        // logged and the thread then ends, which getInstance notices through isAlive.
        Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                Log.d("XXZL", "crash ", ex);

            }
        });
    }
}
