package com.dortefen.zpb.storemrg.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The base of the store module's dialogs.
 */
public class BaseDialog extends Dialog {

    /**
     * themeResId sets the style of the dialog's window.
     */
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
