package com.dortefen.loginsdk.views

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import com.dortefen.loginsdk.utils.ProtocolDialogData
import com.dortefen.loginsdk.views.base.AnimatedDialog

/**
 * Asks for consent to the login protocols of the given tip source before a login goes on:
 * agreeing sets isAgreed and calls confirm, refusing clears it and calls cancel.
 */
class LoginProtocolDialog(
    private val activity: Activity?,
    private val bundle: Bundle,
    private val source: Int,
    private val callback: Callback?
) {
    interface Callback {
        fun confirm()

        fun cancel()
    }

    fun show() {
        // A missing or finishing activity cannot host the dialog, so nothing is shown and neither
        // callback runs.
        if (activity == null || activity.isFinishing) {
            return
        }
        AnimatedDialog.Builder(activity)
            .setTitleWithFlag("温馨提示", false)
            .setMessageDecorator(ProtocolDialogData(bundle, source))
            .setPositiveButton("同意") { dialog, _ ->
                dialog.dismiss()
                // Set before the callback, so confirm already reads the new answer.
                isAgreed = true
                callback?.confirm()
            }
            .setNegativeButton("不同意") { dialog, _ ->
                dialog.dismiss()
                isAgreed = false
                callback?.cancel()
            }
            .setGravity(Gravity.LEFT)
            .setCancelableOnTouchOutside(false)
            .create()
            .show()
    }

    /**
     * One value for every dialog in the process; it keeps only the last answer.
     */
    companion object {
        /** The answer given in the last dialog. */
        @JvmStatic
        var isAgreed = false
    }
}
