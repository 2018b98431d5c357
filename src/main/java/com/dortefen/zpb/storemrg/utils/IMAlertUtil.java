/*
 * Builds IMAlert dialogs with a fixed white title, theme and button style. Each shorter
 * createAlert overload fills in nulls or a default listener and delegates, directly or through
 * another overload, to the eight-argument version, which assembles the dialog and installs a
 * back-key handler.
 */
package com.dortefen.zpb.storemrg.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dortefen.zpb.storemrg.R;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.zpb.storemrg.view.dialog.alert.IMAlertClickListener;

public class IMAlertUtil {

    public static IMAlert createAlert(Context context, String message, String rightTxt) {
        // When no listener is given, the right button gets a default IMAlertClickListener(true,
        // null).
        return createAlert(context, message, rightTxt, new IMAlertClickListener(true, null));
    }

    public static IMAlert createAlert(Context context, String message, String rightTxt, IMAlertClickListener rightBtnCL) {
        return createAlert(context, null, message, rightTxt, null, null, rightBtnCL, null);
    }

    public static IMAlert createAlert(Context context, CharSequence title, String message, String rightTxt) {
        return createAlert(context, title, message, rightTxt, new IMAlertClickListener(true, null));
    }

    public static IMAlert createAlert(Context context, CharSequence title, String message, String rightTxt, IMAlertClickListener rightBtnCL) {
        return createAlert(context, title, message, rightTxt, null, null, rightBtnCL, null);
    }

    /**
     * The right button is always added; the left button appears only when leftTxt is non-empty,
     * and otherwise it is hidden with View.GONE and leftBtnCL is ignored. Title, message and
     * content view may be null, as the shorter overloads pass them.
     */
    public static IMAlert createAlert(Context context, CharSequence title, String message, String rightTxt, String leftTxt, View contentView, IMAlertClickListener rightBtnCL, IMAlertClickListener leftBtnCL) {
        IMAlert.Builder builder = new IMAlert.Builder(context);
        builder.setEditable(false);
        builder.setTitleStyle(R.style.cm_jobstore_custom_alerttitle_style);
        builder.setAlertTheme(R.style.cm_jobstore_customwhite_alertstyle);
        builder.setButtonStyle(R.drawable.cm_jobstore_alertwhite_button_bg);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setContentView(contentView);
        builder.setPositiveButton(rightTxt, rightBtnCL);
        if (!TextUtils.isEmpty(leftTxt)) {
            builder.setNegativeButton(leftTxt, leftBtnCL);
        } else {
            builder.setIsShowNegativeButton(View.GONE);
        }
        IMAlert iPostAlert = builder.create();
        iPostAlert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //按下返回键
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });

        return iPostAlert;
    }
}
