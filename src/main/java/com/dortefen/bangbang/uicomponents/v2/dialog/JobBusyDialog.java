package com.dortefen.bangbang.uicomponents.v2.dialog;

import android.app.Dialog;
import android.content.Context;

public class JobBusyDialog extends Dialog {
    public JobBusyDialog(Context context) {
        super(context);
    }
}
