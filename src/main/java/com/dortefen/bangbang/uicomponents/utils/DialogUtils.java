package com.dortefen.bangbang.uicomponents.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Whether a dialog may be shown on a context: not on an activity that is finishing or gone.
 */
public class DialogUtils {

    public static boolean checkDialogCanShow(Context context) {
        // Unwraps context wrappers until an Activity or a context that is not a wrapper.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A context with no Activity behind it passes unless it is null.
        return context != null;
    }
}
