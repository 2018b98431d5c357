/*
 * Builds, without showing, a centered toast whose view is inflated from the shared custom toast
 * layout. The view shows the message and an optional icon above it, chosen by type.
 */
package com.dortefen.zpb.storemrg.utils.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dortefen.zpb.storemrg.R;

public class SimpleToast extends Toast {

    /**
     * These must equal JobStoreToast's TYPE_ALERT, TYPE_SUCCESS and TYPE_FAIL, because callers
     * pass those values; 0 and any other value get no icon.
     */
    private static final int TYPE_ALERT = 3;
    /**
     * 成功类型
     */
    private static final int TYPE_SUCCESS = 1;
    /**
     * 失败类型
     */
    private static final int TYPE_FAIL = 2;

    /**
     * Construct an empty Toast object. You must call {@link #setView} before
     * you can call {@link #show}.
     *
     * @param context The context to use. Usually your
     *                Application
     *                or
     *                Activity
     *                object.
     */
    public SimpleToast(Context context) {
        super(context);
    }

    public static Toast makeText(Context context, CharSequence info, final int duration,
                                 int type) {
        SimpleToast toast = new SimpleToast(context);
        // Inflated with a null parent, so the layout's root layout params are not resolved against
        // any container.
        View toastPanel = LayoutInflater.from(context).inflate(R.layout.cm_jobstore_custom_toast,
                null);
        setContent((TextView) toastPanel.findViewById(R.id.text_message), info, type);

        toast.setView(toastPanel);
        // Only values strictly above 2000 become LENGTH_LONG: 4000 gives long, while 2000 and 1000
        // give short.
        if (duration > JobStoreToast.DEFAULT_DURATION) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    private static void setContent(TextView text, CharSequence con, int mType) {

        text.setText(con);
        // The icon is set in the top compound-drawable slot, above the text. The final else clears
        // all four slots so normal toasts show text only.
        if (mType == TYPE_SUCCESS) { // SUCCESS
            text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cm_jobstore_toast_success,
                    0, 0);
        } else if (mType == TYPE_FAIL) { // FAIL
            text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cm_jobstore_toast_failture,
                    0, 0);
        } else if (mType == TYPE_ALERT) {
            text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cm_jobstore_toast_alert, 0,
                    0);
        } else {
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }

}
