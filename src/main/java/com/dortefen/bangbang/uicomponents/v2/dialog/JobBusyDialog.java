package com.dortefen.bangbang.uicomponents.v2.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dortefen.bangbang.uicomponents.R;

/**
 * Dialog with a spinner, shown while the screen is busy.
 */
public class JobBusyDialog extends Dialog {

    public JobBusyDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(R.layout.im_loading_busy);
        // Back does not close it; setOnBusy(false) or dismiss does.
        setCancelable(false);
    }

    /**
     * Shows the dialog while busy, hides it after.
     */
    public void setOnBusy(boolean busy) {
        // Repeated calls with the same state do nothing.
        if (busy && !isShowing()) {
            show();
        } else if (!busy && isShowing()) {
            dismiss();
        }
    }
}
