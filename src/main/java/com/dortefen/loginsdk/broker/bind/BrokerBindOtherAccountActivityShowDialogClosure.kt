package com.dortefen.loginsdk.broker.bind

import com.dortefen.loginsdk.alert.IDialogCallback

/**
 * Forwards each click to the wrapped callback; when that is null every click does nothing.
 */
class BrokerBindOtherAccountActivityShowDialogClosure(private val dialogCallback: IDialogCallback?):IDialogCallback {
    override fun onBackClick() {
       dialogCallback?.onBackClick()
    }

    override fun onNegativeBtnClick() {
         dialogCallback?.onNegativeBtnClick()
    }

    override fun onPositiveBtnClick() {
        dialogCallback?.onPositiveBtnClick()
    }
}
