package com.dortefen.xxzl.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The H5 page's alert: title, message and up to two buttons (left, right).
 */
public class DispatchUnCallbackMessageTask extends AlertDialog {

    public DispatchUnCallbackMessageTask(Context context) {
        super(context);
    }

    public void setLeftButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // Left is the negative button and right the positive one; setting either again replaces
        // it.
        setButton(BUTTON_NEGATIVE, text, listener);
    }

    public void setRightButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, listener);
    }
}
