/*
 * Builds the same centered custom-layout toast as SimpleToast for SpannableString text, which is
 * set directly so its spans are kept. The type argument is never read and no icon drawable is set,
 * while durations above IMCustomToast.DEFAULT_DURATION give LENGTH_LONG and all others
 * LENGTH_SHORT.
 */
package com.dortefen.client.module.number.publish.view.toast;

import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dortefen.client.module.number.publish.R;

public class SpannerToast extends Toast {

    public SpannerToast(Context context) {
        super(context);
    }

    public static Toast makeText(Context mContext, SpannableString text, int duration, int type) {
        Toast result = new SpannerToast(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.cm_number_publish_custom_toast, null);

        TextView tv = (TextView) v.findViewById(R.id.text_message);
        tv.setText(text);
        result.setView(v);

        if (duration > IMCustomToast.DEFAULT_DURATION) {
            result.setDuration(LENGTH_LONG);
        } else {
            result.setDuration(LENGTH_SHORT);
        }

        result.setGravity(Gravity.CENTER, 0, 0);
        return result;
    }
}
