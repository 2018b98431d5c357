package com.dortefen.bangbang.uicomponents.v2.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.bangbang.uicomponents.R;

/**
 * Builds the app's white alert: a title, a message or a content view, a positive button and, when
 * its text is given, a negative one. Back dismisses it.
 */
public class IMAlertUtil {

    public static IMAlert createAlert(Context context, String message, String rightTxt) {
        // The right button gets a default IMAlertClickListener(true, null), as in the overload
        // with a title.
        return createAlert(context, null, message, rightTxt, null, null, new IMAlertClickListener(true, null), null);
    }

    public static IMAlert createAlert(Context context, String message, String rightTxt, IMAlertClickListener rightBtnCL) {
        return createAlert(context, null, message, rightTxt, null, null, rightBtnCL, null);
    }

    public static IMAlert createAlert(Context context, CharSequence title, String message, String rightTxt) {
        return createAlert(context, title, message, rightTxt, null, null, new IMAlertClickListener(true, null), null);
    }

    public static IMAlert createAlert(Context context, CharSequence title, String message, String rightTxt, String leftTxt,
                                      View contentView, IMAlertClickListener rightBtnCL, IMAlertClickListener leftBtnCL) {
        // The message is centred unless a gravity is given.
        return createAlert(context, title, message, rightTxt, leftTxt, contentView, Gravity.CENTER, rightBtnCL, leftBtnCL);
    }

    public static IMAlert createAlert(Context context, CharSequence title, String message, String rightTxt, String leftTxt,
                                      View contentView, int messageGravity, IMAlertClickListener rightBtnCL,
                                      IMAlertClickListener leftBtnCL) {
        IMAlert.Builder builder = new IMAlert.Builder(context);
        builder.setEditable(false);
        builder.setTitleStyle(R.style.custom_alert_title_style);
        builder.setAlertTheme(R.style.custom_white_alert_style);
        builder.setButtonStyle(R.drawable.alert_white_button_background);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setMessageGravity(messageGravity);
        builder.setContentView(contentView);
        builder.setPositiveButton(rightTxt, rightBtnCL);
        // A null or empty leftTxt hides the negative button, and leftBtnCL is then unused.
        if (!TextUtils.isEmpty(leftTxt)) {
            builder.setNegativeButton(leftTxt, leftBtnCL);
        } else {
            builder.setIsShowNegativeButton(View.GONE);
        }
        IMAlert alert = builder.create();
        // Back dismisses only on its first press, and held repeats are skipped. Returning false
        // lets the dialog handle the key as well.
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        return alert;
    }
}
