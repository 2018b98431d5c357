package com.dortefen.client.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * The activity that a (wrapped) context belongs to; null when there is none.
 */
public class ContextUtil {

    public static Activity getActivity(Context context) {
        // Unwraps wrappers, such as a theme wrapper around an activity, until an Activity turns
        // up. The application context ends at a non-wrapper base, so the result is null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
