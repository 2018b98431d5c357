/*
 * Builds IMAlert dialogs in one fixed white style. Every overload passes through to the
 * eight-argument createAlert, filling in a null title, no negative button and no content view.
 * Where no listener is given, a new IMAlertClickListener(true, null) is supplied. Back-key
 * handling is attached to each dialog after it is built.
 */
package com.dortefen.client.module.number.publish.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.dialog.IMAlert;
import com.dortefen.client.module.number.publish.view.dialog.alert.IMAlertClickListener;

public class IMAlertUtil {

    public static IMAlert createAlert(Context ctx, String message, String positiveButtonText) {
        return createAlert(ctx, message, positiveButtonText, new IMAlertClickListener(true, null));
    }

    public static IMAlert createAlert(Context ctx, String message, String positiveButtonText, IMAlertClickListener positiveListener) {
        return createAlert(ctx, null, message, positiveButtonText,
                null, null, positiveListener, null);
    }

    public static IMAlert createAlert(Context ctx, CharSequence title, String message, String positiveButtonText) {
        return createAlert(ctx, title, message, positiveButtonText, new IMAlertClickListener(true, null));
    }

    public static IMAlert createAlert(Context ctx, CharSequence title, String message, String positiveButtonText, IMAlertClickListener positiveListener) {
        return createAlert(ctx, title, message, positiveButtonText,
                null, null, positiveListener, null);
    }

    public static IMAlert createAlert(Context ctx, CharSequence title, String message, String positiveButtonText, String negativeButtonText, View contentView, IMAlertClickListener positiveListener, IMAlertClickListener negativeListener) {
        IMAlert.Builder builder = new IMAlert.Builder(ctx);
        builder.setEditable(false);
        builder.setTitleStyle(R.style.custom_alert_title_style);
        builder.setAlertTheme(R.style.custom_white_alert_style);
        builder.setButtonStyle(R.drawable.alert_white_button_background);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setContentView(contentView);
        builder.setPositiveButton(positiveButtonText, positiveListener);
        // With null or empty negative text, the negative button is hidden with View.GONE instead
        // of being added, and negativeListener is ignored.
        if (!TextUtils.isEmpty(negativeButtonText)) {
            builder.setNegativeButton(negativeButtonText, negativeListener);
        } else {
            builder.setIsShowNegativeButton(View.GONE);
        }

        IMAlert alert = builder.create();

        // The key listener is set on the built dialog, after create().
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Dismisses on the first back-key event only and ignores auto-repeat events from a
                // held key; returning false leaves the event unconsumed, so the dialog's normal
                // key handling still runs.
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK
                        && keyEvent.getRepeatCount() == 0) {
                    dialogInterface.dismiss();
                }
                return false;
            }
        });
        return alert;
    }

}
