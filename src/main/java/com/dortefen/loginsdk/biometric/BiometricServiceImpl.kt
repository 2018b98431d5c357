/*
 * Implements IBiometricService by delegating to BiometricDeleteTask, UserDataCenter and
 * BiometricPresenter. Lookups wait for a UserDataCenter callback, then pass the result to the
 * caller's ILoginCallback inside a LazyInitRunnable posted through HandlerThreadProvider. The
 * bean-based delete takes the uid and scene id from the bean and reuses the uid-based delete.
 */
package com.dortefen.loginsdk.biometric

import com.dortefen.loginsdk.database.UserDataCenter
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.thread.HandlerThreadProvider
import com.dortefen.loginsdk.thread.LazyInitRunnable
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.task.callback.ICallback

class BiometricServiceImpl : IBiometricService {

    companion object {
        const val TAG = "BiometricBusinessImpl"
    }

    /**
     * Passes 1, the scene id, the user id and null to BiometricDeleteTask.execute; the result
     * reaches the callback only if one was supplied.
     */
    public override fun deleteUserBiometricInfo(
        userId: String,
        biometricSceneId: Int,
        callback: ILoginCallback<PassportCommonBean>?
    ) {
        BiometricDeleteTask().execute(1, biometricSceneId, userId, null) { result ->
            callback?.onResult(result)
        }
    }

    /**
     * A null callback is allowed; the posted runnable then drops the result.
     */
    public override fun getAllUserBiometricInfo(
        biometricSceneId: Int,
        callback: ILoginCallback<List<UserBiometricBean?>?>?
    ) {
        LOGGER.d(TAG,"getAllUserBiometricInfo")
        UserDataCenter.getInstance().getAllUserBiometricInfo(biometricSceneId, object : ICallback<List<UserBiometricBean?>?>() {
            public override fun call(result: List<UserBiometricBean?>?) {
                HandlerThreadProvider.post(object : LazyInitRunnable() {
                    override fun run() {
                        callback?.onResult(result)
                    }
                })
            }
        })
    }

    /**
     * Returns 0 when biometrics are unsupported; otherwise returns the second value of
     * canDoBiometric() as an Int.
     */
    public override fun getBiometricSupportType(): Int {
        var info = 0
        if (isSupportBiometric()) {
            val result = BiometricPresenter.canDoBiometric()
            info = result.second.toInt()
        }
        return info
    }

    /**
     * The callback must be non-null, because the posted runnable calls it with !!.
     */
    public override fun getUserBiometricByUid(userId: String?, biometricSceneId: Int, callback: ILoginCallback<UserBiometricBean?>?) {
        LOGGER.d(TAG,"getUserBiometricByUid: uid = ", userId)
        UserDataCenter.getInstance().getUserBiometricByUid(userId, biometricSceneId, object : ICallback<UserBiometricBean?>() {
            public override fun call(result: UserBiometricBean?) {
                HandlerThreadProvider.post(object : LazyInitRunnable() {
                    override fun run() {
                        callback!!.onResult(result)
                    }
                })
            }
        })
    }

    public override fun isBiometricLocked(code: Int?): Boolean {
        return BiometricPresenter.isBiometricLocked(code)
    }

    public override fun isSupportBiometric(): Boolean {
        return BiometricPresenter.isCanDoBiometric()
    }

    /**
     * A null bean is logged and ignored. An exception while reading the bean or starting the
     * delete is logged and swallowed. In both cases the callback is never called.
     */
    public override fun deleteUserBiometricInfo(userBiometricBean: UserBiometricBean?, callback: ILoginCallback<PassportCommonBean>?) {
        if (userBiometricBean == null) {
            LOGGER.d(TAG,"deleteUserBiometricInfo: bean is null")
            return
        }
        try {
            val uid = userBiometricBean.uid
            deleteUserBiometricInfo(uid, userBiometricBean.fingerSceneId, callback)
        } catch (e: Exception) {
            LOGGER.d(TAG,"deleteUserBiometricInfo:", e)
        }
    }
}
