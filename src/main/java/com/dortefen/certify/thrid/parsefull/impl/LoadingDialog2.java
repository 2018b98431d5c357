package com.dortefen.certify.thrid.parsefull.impl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A small modal dialog with a spinner while a certify request runs.
 */
public class LoadingDialog2 extends Dialog {

    public LoadingDialog2(Context context) {
        super(context);
        // Back and outside taps do not dismiss it, so the code that showed it must dismiss it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // The transparent window leaves only the spinner visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(new ProgressBar(getContext()));
    }
}
