package com.dortefen.loginsdk.activity.dialogview

import com.dortefen.loginsdk.views.ProxyRegisterDialog

/**
 * Bridges the register dialog's buttons to the phone page: cancel finishes it, and confirm only
 * shows the loading state.
 */
class PhoneLoginViewConfigPhoneLoginPresenterClosure2x1(private val phoneLoginView: PhoneLoginView) : ProxyRegisterDialog.ProxyRegisterCallback {
    public override fun cancel() {
        phoneLoginView.finish()
    }

    public override fun confirm() {
        phoneLoginView.onLoading()
    }
}
