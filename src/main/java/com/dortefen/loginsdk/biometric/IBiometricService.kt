/*
 * Contract for querying biometric support and lock state and for reading and deleting stored
 * biometric records; reads and deletes report through ILoginCallback, while support and lock
 * checks return directly.
 */
package com.dortefen.loginsdk.biometric

import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.model.PassportCommonBean

interface IBiometricService {

    fun deleteUserBiometricInfo(userId: String, biometricSceneId: Int, callback: ILoginCallback<PassportCommonBean>?)

    fun getAllUserBiometricInfo(biometricSceneId: Int, callback: ILoginCallback<List<UserBiometricBean?>?>?)

    /**
     * Implementations return 0 when the device has no usable biometric support.
     */
    fun getBiometricSupportType(): Int
    fun getUserBiometricByUid(userId: String?, biometricSceneId: Int, callback: ILoginCallback<UserBiometricBean?>?)

    fun isBiometricLocked(code: Int?): Boolean

    fun isSupportBiometric(): Boolean
    /**
     * Overload that deletes using a stored record instead of an explicit uid and scene id.
     */
    fun deleteUserBiometricInfo(userBiometricBean: UserBiometricBean?, callback: ILoginCallback<PassportCommonBean>?)
}
