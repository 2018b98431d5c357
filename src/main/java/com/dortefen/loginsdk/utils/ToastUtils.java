package com.dortefen.loginsdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dortefen.loginsdk.login.LoginSettings;

/** Short toasts of the login SDK, shown on the main thread with the app context. */
public final class ToastUtils {
    /**
     * Bound to the main looper, so a toast posted from any thread is shown on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showToast(final String text) {
        if (TextUtils.isEmpty(text) || LoginSettings.appContext == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LoginSettings.appContext, text, Toast.LENGTH_SHORT).show();
            }
        };
        // On the main thread the toast shows at once, keeping order with other UI work. From other
        // threads it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    public static void showToast(int resId) {
        if (LoginSettings.appContext != null) {
            // The text is resolved on the calling thread. An empty string shows nothing.
            showToast(LoginSettings.appContext.getString(resId));
        }
    }

    public static void show(String text) {
        showToast(text);
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void showTextToast(String text) {
        showToast(text);
    }

    public static void showToastById(int resId) {
        showToast(resId);
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }

    public static void showResToast(int resId) {
        showToast(resId);
    }
}
