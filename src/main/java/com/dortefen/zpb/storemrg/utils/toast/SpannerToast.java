/*
 * Builds, without showing, the same centered custom-layout toast as SimpleToast for a
 * SpannableString, keeping its spans. The type argument is accepted but not read, so no icon is
 * shown.
 */
package com.dortefen.zpb.storemrg.utils.toast;

import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dortefen.zpb.storemrg.R;

public class SpannerToast extends Toast {

    public SpannerToast(Context context) {
        super(context);
    }

    public static Toast makeText(Context context, SpannableString info, final int duration,
                                 int type) {
        SpannerToast toast = new SpannerToast(context);
        View toastPanel = LayoutInflater.from(context).inflate(R.layout.cm_jobstore_custom_toast,
                null);
        ((TextView) toastPanel.findViewById(R.id.text_message)).setText(info);

        toast.setView(toastPanel);
        // Same threshold as SimpleToast: only durations above 2000 give LENGTH_LONG.
        if (duration > JobStoreToast.DEFAULT_DURATION) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

}
