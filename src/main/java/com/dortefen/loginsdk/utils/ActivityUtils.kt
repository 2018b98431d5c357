package com.dortefen.loginsdk.utils

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

/**
 * Window set-up of the login pages that show themselves as a dialog.
 */
object ActivityUtils {
    /** Clears the activity's own background and entry animation, so only its dialog shows. */
    @JvmStatic
    fun prepareActivity(activity: Activity) {
        // Transparent, so the page behind stays visible around the dialog.
        activity.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Zero for both animations, so the page comes in with no transition.
        activity.overridePendingTransition(0, 0)
    }
}
