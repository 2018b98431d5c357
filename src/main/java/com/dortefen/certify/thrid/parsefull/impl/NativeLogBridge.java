package com.dortefen.certify.thrid.parsefull.impl;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * The spinning progress ring shown while a certify flow starts, drawn in the view it is set on.
 */
public class NativeLogBridge extends CircularProgressDrawable {

    public NativeLogBridge(Context context, View parent) {
        super(context);
    }

    /** 0 is the large ring, 1 the default one. */
    public void updateSizes(int size) {
        setStyle(size == 0 ? LARGE : DEFAULT);
    }
}
