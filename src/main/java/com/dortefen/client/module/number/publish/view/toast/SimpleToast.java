/*
 * Builds a platform Toast with a centered custom layout, whose message TextView shows the text
 * and, depending on the type, a success, failure or alert icon above it. Durations above
 * IMCustomToast.DEFAULT_DURATION map to LENGTH_LONG and all others to LENGTH_SHORT: for example,
 * 4000 gives long, and 2000 or 1000 give short.
 */
package com.dortefen.client.module.number.publish.view.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dortefen.client.module.number.publish.R;

public class SimpleToast extends Toast {

    /**
     * These must stay equal to IMCustomToast's TYPE_SUCCESS, TYPE_FAIL and TYPE_ALERT, which
     * callers pass in as the type.
     */
    private static final int TYPE_SUCCESS = 1;
    private static final int TYPE_FAIL = 2;
    private static final int TYPE_ALERT = 3;

    public SimpleToast(Context context) {
        super(context);
    }

    public static Toast makeText(Context mContext, CharSequence text, int duration, int type) {
        Toast result = new SimpleToast(mContext);
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.cm_number_publish_custom_toast, null);

        TextView tv = (TextView) v.findViewById(R.id.text_message);
        setContent(tv, text, type);
        result.setView(v);

        if (duration > IMCustomToast.DEFAULT_DURATION) {
            result.setDuration(LENGTH_LONG);
        } else {
            result.setDuration(LENGTH_SHORT);
        }

        result.setGravity(Gravity.CENTER, 0, 0);
        return result;
    }

    private static void setContent(TextView tv, CharSequence content, int type) {
        tv.setText(content);

        if (type == TYPE_SUCCESS) {
            // The icon goes in the top slot, so it is drawn above the message text.
            tv.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.common_toast_success, 0, 0);
        } else if (type == TYPE_FAIL) {
            tv.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.common_toast_failture, 0, 0);
        } else if (type == TYPE_ALERT) {
            tv.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.common_toast_alert, 0, 0);
        } else {
            // Any other type, such as TYPE_NORMAL 0, clears all compound drawables, so the message
            // shows without an icon.
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
