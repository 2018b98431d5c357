/*
 * Runs the two reset-password requests through ApiRequest and exposes each outcome on its own
 * LiveData, which ResetPasswordActivity observes. Each method builds a NetworkCallback, executes
 * the request, and posts either the server's bean or, on error, a locally built bean with code
 * -145 and the message ErrorCode returns for it. Because the results live in the ViewModel, they
 * outlive recreation of the activity.
 */
package com.dortefen.loginsdk.broker.resetpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.network.ApiRequest
import com.dortefen.loginsdk.network.NetworkCallback
import com.dortefen.loginsdk.utils.ErrorCode

class ResetPasswordViewModel: ViewModel() {

    /**
     * Created lazily on first access, which is the activity's observe call in initData.
     */
    val resetPasswordResult: MutableLiveData<PassportCommonBean> by lazy {
        MutableLiveData<PassportCommonBean>()
    }

    val forgetPwdResetPwdResult: MutableLiveData<PassportCommonBean> by lazy {
        MutableLiveData<PassportCommonBean>()
    }

    /**
     * 忘记密码重置密码
     */
    fun forgetPwdResetPwd(password: String?, token: String?) {
        // postValue may be called from any thread and delivers on the main thread; if two posts
        // arrive before dispatch, only the latest reaches observers.
        ApiRequest.forgetPwdResetPwd(
                password, token, object : NetworkCallback<PassportCommonBean>() {
            override fun onError(e: Exception) {
                // An error becomes a bean instead of being dropped, so the observer still runs and
                // clears the loading view.
                val passportCommonBean = PassportCommonBean()
                passportCommonBean.code = -145
                passportCommonBean.msg = ErrorCode.getErrorMsg(-145)
                forgetPwdResetPwdResult.postValue(passportCommonBean)
            }

            override fun onSuccess(result: PassportCommonBean) {
                forgetPwdResetPwdResult.postValue(result)
            }
        }).execute()
    }

    /**
     * 直接 resetPwd（重置密码）
     */
    fun retrieveUserResetPwd(userName: String?, password: String?, challengeToken: String?, token: String?) {
        // Works like forgetPwdResetPwd, but also forwards the user name and challenge token and
        // posts to resetPasswordResult.
        ApiRequest.retrieveUserResetPwd(userName, password, challengeToken, token, object : NetworkCallback<PassportCommonBean>() {
            override fun onError(e: Exception) {
                val passportCommonBean = PassportCommonBean()
                passportCommonBean.code = -145
                passportCommonBean.msg = ErrorCode.getErrorMsg(-145)
                resetPasswordResult.postValue(passportCommonBean)
            }

            override fun onSuccess(result: PassportCommonBean) {
                resetPasswordResult.postValue(result)
            }
        }).execute()
    }
}
