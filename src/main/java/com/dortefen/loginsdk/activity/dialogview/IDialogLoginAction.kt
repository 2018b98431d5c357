/*
 * Host actions for a dialog login page: switching among phone, account, biometric and gateway
 * login, and checking or refreshing the protocol.
 */
package com.dortefen.loginsdk.activity.dialogview

import android.os.Bundle
import com.dortefen.loginsdk.activity.IPageAction

interface IDialogLoginAction : IPageAction {
    fun switchPhoneLogin()

    fun switchAccountLogin()

    fun switchBiometricLogin()

    fun switchGatewayLogin()

    fun refuseDoLoginWithProtocol(bundle: Bundle, source: Int, confirmRunnable: Runnable?): Boolean

    fun updateProtocol(bundle: Bundle, source: Int)
}
