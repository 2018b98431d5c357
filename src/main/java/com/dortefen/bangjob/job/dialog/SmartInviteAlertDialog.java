/*
 * An AppCompat AlertDialog that adds nothing beyond passing the context and theme through.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class SmartInviteAlertDialog extends AlertDialog {

    public SmartInviteAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
