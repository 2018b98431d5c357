package com.dortefen.xxzl.common.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The H5 page's loading indicator: a spinner with a message.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        // Back cannot close it, so whoever shows it must dismiss it.
        setCancelable(false);
    }
}
