package com.dortefen.certify.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The certify pages' alert dialog, built in the certify theme.
 */
public class CertifyDialog extends AlertDialog {

    /**
     * A themeResId of 0 makes AlertDialog take the alert dialog theme of the context.
     */
    protected CertifyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }
    }
}
