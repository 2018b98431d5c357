package com.dortefen.loginsdk.biometric

import com.dortefen.loginsdk.database.UserDataCenter
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.network.RequestCallback
import com.dortefen.loginsdk.network.RequestManager
import com.dortefen.loginsdk.utils.ErrorCode

/**
 * Closes a user's biometric login on the passport server and, once the server agrees, removes
 * the user's biometric record from this device. A failed request answers code -145.
 */
class BiometricDeleteTask {
    fun execute(
        biometricType: Int,
        sceneId: Int,
        userId: String?,
        challengeToken: String?,
        callback: (PassportCommonBean) -> Unit
    ) {
        // The empty string always goes in the third argument of biometricClose.
        RequestManager.biometricClose(biometricType, sceneId, "", challengeToken, object : RequestCallback<PassportCommonBean>() {
            override fun onSuccess(result: PassportCommonBean?) {
                // A null answer becomes an empty bean, so the callback never receives null.
                val bean = result ?: PassportCommonBean()
                if (bean.isSucc) {
                    // The record is removed only after the server reports success. A failed close
                    // leaves the local record in place.
                    UserDataCenter.getInstance().removeUserBiometricByUid(userId, sceneId)
                }
                callback(bean)
            }

            override fun onError(e: Exception?) {
                // Any request error reaches the callback as code -145 with its standard message,
                // and the exception is dropped.
                val bean = PassportCommonBean()
                bean.code = -145
                bean.msg = ErrorCode.getErrorMsg(-145)
                callback(bean)
            }
        }).start()
    }
}
