package com.dortefen.zpb.settle.in.util;

import android.app.Activity;
import android.app.Dialog;

/**
 * Shows a dialog only while its activity can still host it.
 */
public class ShowUtil {

    public static void showDialog(Dialog dialog, Activity activity) {
        // A finishing or destroyed activity can no longer host a window, so the dialog is not
        // shown at all.
        if (dialog == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialog.show();
    }
}
