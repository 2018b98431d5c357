/*
 * Builds and displays centered custom toasts from any thread. Each public static entry point fixes
 * a duration and type and goes through makeText or the private show. Both switch to the
 * application context and reach the main thread through runOnUiThread. There, a SpannableString
 * goes to SpannerToast and any other text goes to SimpleToast, and the resulting Toast is
 * displayed with ShadowToast.show. The returned JobStoreToast holds no state, and its show() does
 * nothing, so the toast appears as a side effect of the factory call.
 */
package com.dortefen.zpb.storemrg.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;

public class JobStoreToast implements IMToast {

    /**
     * Type values are passed through unchanged. SimpleToast draws an icon for 1, 2 and 3 and no
     * icon for any other value, while SpannerToast ignores the type.
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * 成功类型
     */
    public static final int TYPE_SUCCESS = 1;
    /**
     * 失败类型
     */
    public static final int TYPE_FAIL = 2;
    /**
     * 提醒类型
     */
    public static final int TYPE_ALERT = 3;

    /**
     * These values never reach Toast directly: the toast classes map anything above
     * DEFAULT_DURATION (2000) to LENGTH_LONG and the rest to LENGTH_SHORT. So 1000 and 2000 both
     * give a short toast and only 4000 gives a long one.
     */
    public static final int SHORT_DURATION = 1000;
    public static final int DEFAULT_DURATION = 2000;
    public static final int LONG_DURATION = 4000;

    /**
     * Instances come only from makeText.
     */
    private JobStoreToast() {
    }

    public static JobStoreToast makeText(final Context context, final CharSequence info,
                                                         final int duration, final int type) {
        final JobStoreToast cmToast = new JobStoreToast();
        // With a null context nothing is shown and an inert instance is returned instead of
        // throwing.
        if (context == null) {
            return cmToast;
        }
        // Only the application context is captured by the Runnable, so a caller's Activity is not
        // held while the task waits in the main queue.
        final Context applicationContext = context.getApplicationContext();
        // Runs at once on the main thread, otherwise later; either way the instance is returned
        // without waiting for display.
        JobStoreToast.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast result = null;
                if (info instanceof SpannableString) {
                    result = SpannerToast.makeText(applicationContext, (SpannableString) info,
                            duration, type);
                } else {
                    result = SimpleToast.makeText(applicationContext, info, duration, type);
                }
                if (result != null) {
                    ShadowToast.show(result);
                }
            }
        });
        return cmToast;
    }

    /**
     * Does nothing, because makeText has already queued or shown the toast.
     */
    @Deprecated
    @Override
    public void show() {
        // empty
    }

    /**
     * 显示默认的toast
     *
     * @param context
     * @param info
     */
    public static void show(Context context, CharSequence info) {
        show(context, info, DEFAULT_DURATION, TYPE_NORMAL);
    }

    public static void showAlert(Context context, CharSequence info) {
        show(context, info, DEFAULT_DURATION, TYPE_ALERT);
    }


    public static void showShortAlert(Context context, CharSequence info) {
        show(context, info, SHORT_DURATION, TYPE_ALERT);
    }

    public static void showSuccess(Context context, CharSequence info) {
        show(context, info, DEFAULT_DURATION, TYPE_SUCCESS);
    }

    public static void showFail(Context context, CharSequence info) {
        show(context, info, DEFAULT_DURATION, TYPE_FAIL);
    }

    public static void showLongAlert(Context context, CharSequence info) {
        show(context, info, LONG_DURATION, TYPE_ALERT);
    }

    public static void showLongSuccess(Context context, CharSequence info) {
        show(context, info, LONG_DURATION, TYPE_SUCCESS);
    }

    public static void showLongFail(Context context, CharSequence info) {
        show(context, info, LONG_DURATION, TYPE_FAIL);
    }

    /**
     * Same dispatch as makeText but without its null checks, so context must be non-null; nothing
     * is returned.
     */
    private static void show(Context context, final CharSequence info, final int duration,
                             final int type) {
        final Context applicationContext = context.getApplicationContext();
        JobStoreToast.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (info instanceof SpannableString) {
                    ShadowToast.show(SpannerToast.makeText(applicationContext, (SpannableString) info,
                            duration, type));
                } else {
                    ShadowToast.show(SimpleToast.makeText(applicationContext, info, duration, type));
                }
            }
        });
    }

    /**
     * 判断是否是UI线程
     */
    public static boolean isUiThread() {
        // A thread with no looper gets null from myLooper, so this is false there.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 若当前线程不是UI线程，则发到UI线程中执行
     */
    public static void runOnUiThread(Runnable r) {
        if (isUiThread()) {
            r.run();
        } else {
            // A new Handler on the main looper queues r behind pending main-thread work, so the
            // toast may not exist yet when this returns.
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
