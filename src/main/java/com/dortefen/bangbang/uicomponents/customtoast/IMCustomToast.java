package com.dortefen.bangbang.uicomponents.customtoast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.dortefen.bangbang.uicomponents.R;

/**
 * Toast of the component library: its text in the centre of the screen, over the icon of its type
 * (success, fail or alert). makeText builds one that show() shows; the static show methods show at
 * once.
 */
public class IMCustomToast {

    /**
     * Milliseconds; build only compares them with DEFAULT_DURATION.
     */
    public static final int DEFAULT_DURATION = 2000;
    public static final int LONG_DURATION = 4000;
    /**
     * The type picks the icon above the text; TYPE_NORMAL and unknown values show none.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_FAIL = 2;
    public static final int TYPE_ALERT = 3;

    private final Context mContext;
    private final CharSequence mText;
    private final int mDuration;
    private final int mType;

    private IMCustomToast(Context context, CharSequence text, int duration, int type) {
        // Only the application context is kept; a null context makes show do nothing.
        mContext = context == null ? null : context.getApplicationContext();
        mText = text;
        mDuration = duration;
        mType = type;
    }

    public static IMCustomToast makeText(Context context, CharSequence text) {
        return makeText(context, text, DEFAULT_DURATION, TYPE_NORMAL);
    }

    public static IMCustomToast makeText(Context context, CharSequence text, int type) {
        return makeText(context, text, DEFAULT_DURATION, type);
    }

    public static IMCustomToast makeText(Context context, CharSequence text, int duration, int type) {
        return new IMCustomToast(context, text, duration, type);
    }

    /**
     * Shows the toast; with no context it shows nothing.
     */
    public void show() {
        if (mContext == null) {
            return;
        }
        // The toast is built and shown on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShadowToast.show(build(mContext, mText, mDuration, mType));
            }
        });
    }

    public static void show(Context context, CharSequence text) {
        makeText(context, text, DEFAULT_DURATION, TYPE_NORMAL).show();
    }

    public static void showAlert(Context context, CharSequence text) {
        makeText(context, text, DEFAULT_DURATION, TYPE_ALERT).show();
    }

    public static void showSuccess(Context context, CharSequence text) {
        makeText(context, text, DEFAULT_DURATION, TYPE_SUCCESS).show();
    }

    public static void showFail(Context context, CharSequence text) {
        makeText(context, text, DEFAULT_DURATION, TYPE_FAIL).show();
    }

    public static void showLongAlert(Context context, CharSequence text) {
        makeText(context, text, LONG_DURATION, TYPE_ALERT).show();
    }

    public static void showLongSuccess(Context context, CharSequence text) {
        makeText(context, text, LONG_DURATION, TYPE_SUCCESS).show();
    }

    /**
     * Must run on the main thread; the callers shown go through runOnUiThread.
     */
    static Toast build(Context context, CharSequence text, int duration, int type) {
        Toast toast = new Toast(context);
        // Inflated with no parent; the toast takes the view as its own.
        View v = LayoutInflater.from(context).inflate(R.layout.im_custom_toast, null);
        TextView tv = v.findViewById(R.id.im_toast_text);
        tv.setText(text);
        // 0 means no drawable, which clears any icon.
        int icon = 0;
        if (type == TYPE_SUCCESS) {
            icon = R.drawable.im_toast_success;
        } else if (type == TYPE_FAIL) {
            icon = R.drawable.im_toast_fail;
        } else if (type == TYPE_ALERT) {
            icon = R.drawable.im_toast_alert;
        }
        // The icon sits on top, above the text.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        toast.setView(v);
        // Only two system lengths exist: above the default duration is long.
        toast.setDuration(duration > DEFAULT_DURATION ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    static void runOnUiThread(Runnable action) {
        // On the main thread it runs at once, keeping call order; from other threads it is posted
        // and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
