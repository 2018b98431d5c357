package com.dortefen.bangbang.uicomponents;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog showing a loading indicator and a message.
 */
public class IMLoadingDialog extends Dialog {
    public IMLoadingDialog(Context context) {
        super(context);
    }
}
