/*
 * Runs the two forget-password requests through ApiRequest and publishes each outcome on its own
 * LiveData, which the activity observes. Both LiveData fields are created lazily on first access,
 * and postValue lets the network callbacks publish from any thread, with delivery on the main
 * thread.
 */
package com.dortefen.loginsdk.broker.inputusername

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.model.SliderCodeReqBean
import com.dortefen.loginsdk.network.ApiRequest
import com.dortefen.loginsdk.network.NetworkCallback
import com.dortefen.loginsdk.utils.ErrorCode

class InputUserNameViewModel : ViewModel() {
    /**
     * forgetPwdInit
     * 忘记密码初始化
     */
    val forgetPwdInitResult: MutableLiveData<PassportCommonBean> by lazy {
        MutableLiveData<PassportCommonBean>()
    }

    /**
     * 确认经纪人账号
     */
    val forgetPwdConfirmAccountResult: MutableLiveData<PassportCommonBean> by lazy {
        MutableLiveData<PassportCommonBean>()
    }

    /**
     * 确认经纪人账号
     */
    fun forgetPwdConfirmAccount(
        userName: String,
        challengeToken: String?,
        sliderCodeReqBean: SliderCodeReqBean?
    ) {
        // Any error becomes a fresh bean with code -145 and the message ErrorCode gives for that
        // code, so observers still get a bean on failure, while onSuccess forwards the result as
        // is, null included.
        ApiRequest.confirmAccount(
            userName,
            challengeToken,
            sliderCodeReqBean,
            object : NetworkCallback<PassportCommonBean>() {
                override fun onError(e: Exception?) {
                    var bean = PassportCommonBean()
                    bean.code = -145
                    bean.msg = ErrorCode.getErrorMsg(-145)
                    forgetPwdConfirmAccountResult.postValue(bean)
                }

                override fun onSuccess(result: PassportCommonBean?) {
                    forgetPwdConfirmAccountResult.postValue(result)
                }

            }).execute()

    }

    /**
     * forgetPwdInit
     * * 忘记密码初始化
     */
    fun forgetPwdInit() {

        // Uses the same error mapping as forgetPwdConfirmAccount; this result feeds the activity's
        // challenge-token step.
        ApiRequest.initForgetPwd(object : NetworkCallback<PassportCommonBean>() {
            override fun onError(e: Exception?) {
                var bean = PassportCommonBean()
                bean.code = -145
                bean.msg = ErrorCode.getErrorMsg(-145)
                forgetPwdInitResult.postValue(bean)
            }

            override fun onSuccess(result: PassportCommonBean?) {
                forgetPwdInitResult.postValue(result)
            }

        }).execute()

    }


}
