/*
 * Shows short Android toasts from any thread, ignoring empty text, by routing the display onto the
 * main looper and optionally centring it.
 */
package com.ellaria.call.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;

/**
 * Toast工具类
 */
public class ToastUtil {

    /**
     * Handler bound to the main looper, created once when the class loads, used to move display
     * off background threads.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 吐司消息
     */
    public static void showToast(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Uses the application context when one is available; showToastCenter passes its context
        // through as given.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        // Gravity -1 means no placement, because showToastInside only sets gravity for values
        // above zero.
        toast(context, msg, -1);
    }

    public static void showToastCenter(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        toast(context, msg, Gravity.CENTER);
    }

    /**
     * 吐司消息
     */
    private static void toast(Context msg, String showText, int gravity) {
        // On the main thread the toast shows at once; calls from other threads are posted to the
        // main thread and shown later, not before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToastInside(msg, showText, gravity);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToastInside(msg, showText, gravity);
                }
            });
        }
    }

    /**
     * 处理弹出
     */
    private static void showToastInside(Context msg, String showerText, int gravity) {
        Toast toast = Toast.makeText(msg, showerText, Toast.LENGTH_SHORT);
        if (gravity > 0) {
            toast.setGravity(gravity, 0, 0);
        }
        ShadowToast.show(toast);
    }
}
