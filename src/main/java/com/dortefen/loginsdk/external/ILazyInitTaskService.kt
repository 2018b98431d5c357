/*
 * Contract for starting the biometric init task on demand.
 */
package com.dortefen.loginsdk.external

interface ILazyInitTaskService {

    /**
     * 开启BiometricInitTask
     */
    fun startInitBiometricTask()

}
