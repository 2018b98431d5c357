package com.dortefen.jobb.information.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Dialog helpers of the company-info screens.
 */
public class ShowUtil {

    /**
     * Dismisses the dialog unless its activity is already finishing or gone, where a dismiss
     * would throw.
     */
    public static void dismissDialogContext(Dialog dialog, Context context) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // A context that is not an Activity skips this check. isDestroyed needs API 17 or later.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        dialog.dismiss();
    }
}
