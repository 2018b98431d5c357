/*
 * Shows short toasts from any thread: each public showToast wraps Toast creation in a Runnable and
 * passes it to runOnUiThread, which runs it at once on the main thread or posts it to a Handler
 * bound to the main looper. The toast's Context is WRTCEnvi.appContext, so WRTCEnvi.initialize has
 * to run first.
 */
package com.dortefen.android.wrtckit.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;

public class ToastUtil {

    private static Handler sMainHandler = new Handler(Looper.getMainLooper());


    public static void showToast(final CharSequence msg) {
        // Null or empty text returns before anything is queued.
        if (TextUtils.isEmpty(msg)) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShadowToast.show(Toast.makeText(WRTCEnvi.appContext, msg, Toast.LENGTH_SHORT));
            }
        });
    }

    private static void runOnUiThread(Runnable r) {
        if (r == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sMainHandler.post(r);
        }
    }


    public static void showToast(final int resId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShadowToast.show(Toast.makeText(WRTCEnvi.appContext, resId, Toast.LENGTH_SHORT));
            }
        });
    }

}
