package com.dortefen.loginsdk.internal

import com.dortefen.loginsdk.biometric.BiometricPresenter
import com.dortefen.loginsdk.external.Request
import com.dortefen.loginsdk.storage.LoginPrefs

/**
 * Whether a login way can be offered now, by its request operate code. Biometric login
 * (Request.BIOMETRIC_LOGIN) is on when a user opened it on this device and the device can do it;
 * other codes are off.
 */
object FeatureSwitch {
    @JvmStatic
    fun isEnabled(operate: Int): Boolean = when (operate) {
        // Both checks must pass: an opened count above zero and device support. The count is read
        // first.
        Request.BIOMETRIC_LOGIN -> LoginPrefs.getOpenBiometricCount() > 0 && BiometricPresenter.isCanDoBiometric()
        else -> false
    }
}
