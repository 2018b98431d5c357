/*
 * Static helpers that build and show a centered custom toast on the main thread, using
 * SpannerToast for SpannableString text and SimpleToast for any other text. The builders use the
 * duration only to choose between the platform's short and long lengths, and SimpleToast uses the
 * type to choose an icon. Instances hold no state: makeText has already shown the toast when it
 * returns, and the returned object's show() does nothing.
 */
package com.dortefen.client.module.number.publish.view.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;

/*自定义toast*/
public class IMCustomToast implements IMToast {

    /**
     * The builders only check whether a duration is above DEFAULT_DURATION: LONG_DURATION (4000)
     * gives LENGTH_LONG, while DEFAULT (2000) and SHORT (1000) both give LENGTH_SHORT.
     */
    public static final int DEFAULT_DURATION = 2000;
    public static final int SHORT_DURATION = 1000;
    public static final int LONG_DURATION = 4000;
    /**
     * These values match SimpleToast's private type constants; TYPE_NORMAL (0) falls into its
     * no-icon branch.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_FAIL = 2;
    public static final int TYPE_ALERT = 3;

    private IMCustomToast() {
    }

    @Override
    @Deprecated
    public void show() {
        //not support
    }

    public static IMCustomToast makeText(Context context, final CharSequence text, final int duration, final int type) {
        IMCustomToast imToast = new IMCustomToast();
        // With a null context nothing is shown, and the caller still gets a non-null instance.
        if (context == null) {
            return imToast;
        }
        // Only the application context is captured by the runnable, not the context the caller
        // passed in.
        final Context appContext = context.getApplicationContext();
        runOnUiThread(() -> {
            Toast toast;
            if (text instanceof SpannableString) {
                toast = SpannerToast.makeText(appContext, (SpannableString) text, duration, type);
            } else {
                toast = SimpleToast.makeText(appContext, text, duration, type);
            }
            // The toast is shown only when the builder returned one.
            if (toast != null) {
                ShadowToast.show(toast);
            }
        });

        return imToast;
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, DEFAULT_DURATION, TYPE_NORMAL);
    }

    public static void showAlert(Context context, CharSequence text) {
        show(context, text, DEFAULT_DURATION, TYPE_ALERT);
    }

    public static void showShortAlert(Context context, CharSequence text) {
        show(context, text, SHORT_DURATION, TYPE_ALERT);
    }

    public static void showSuccess(Context context, CharSequence text) {
        show(context, text, DEFAULT_DURATION, TYPE_SUCCESS);
    }

    public static void showFail(Context context, CharSequence text) {
        show(context, text, DEFAULT_DURATION, TYPE_FAIL);
    }

    public static void showLongAlert(Context context, CharSequence text) {
        show(context, text, LONG_DURATION, TYPE_ALERT);
    }

    public static void showLongSuccess(Context context, CharSequence text) {
        show(context, text, LONG_DURATION, TYPE_SUCCESS);
    }

    public static void showLongFail(Context context, CharSequence text) {
        show(context, text, LONG_DURATION, TYPE_FAIL);
    }

    /**
     * No null check here, unlike makeText, so callers must pass a non-null context.
     */
    private static void show(Context context, final CharSequence text, final int duration, final int type) {
        final Context appContext = context.getApplicationContext();
        runOnUiThread(() -> {
            if (text instanceof SpannableString) {
                ShadowToast.show(SpannerToast.makeText(appContext, (SpannableString) text, duration, type));
            } else {
                ShadowToast.show(SimpleToast.makeText(appContext, text, duration, type));
            }
        });
    }

    /**
     * 检查是否是UI线程
     */
    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 强制在UI线程中执行
     */
    public static void runOnUiThread(Runnable action) {
        // On the main thread the action runs at once; from any other thread it is posted to the
        // main looper and runs later, after this method returns.
        if (isUiThread()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

}
