/*
 * Carries out the two network steps of binding in order: register with the phone code, then bind
 * with the returned auth token. Each step posts its outcome to its own LiveData, which the
 * activity observes. Network errors are turned into a bean with code -145 and a message from
 * ErrorCode, so observers receive a bean instead of an exception. postValue may be called from any
 * thread.
 */
package com.dortefen.loginsdk.broker.bind

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.network.ApiRequest
import com.dortefen.loginsdk.network.NetworkCallback
import com.dortefen.loginsdk.utils.ErrorCode

class InputVerifyCodeViewModel : ViewModel() {
    /**
     * Created lazily on first access, which is the activity's observe call.
     */
    val doRegisterResult: MutableLiveData<PassportCommonBean> by lazy {
        MutableLiveData<PassportCommonBean>()
    }

    val bindResult: MutableLiveData<PassportCommonBean> by lazy {
        MutableLiveData<PassportCommonBean>()
    }

    fun doBindRegister(
        bindAccountProductId: String?, isPilotCity: Boolean,
        mobileCode: String?, mobile: String?, tokenCode: String?
    ) {
        // The product id gets the same "-android" suffix as in the activity's resend request.
        ApiRequest.bindRegister(
            "$bindAccountProductId-android", mobileCode, isPilotCity, mobile, tokenCode, object : NetworkCallback<PassportCommonBean>() {
                override fun onError(e: Exception?) {
                    val result = PassportCommonBean()
                    result.code = -145
                    result.msg = ErrorCode.getErrorMsg(-145)
                    doRegisterResult.postValue(result)
                }

                override fun onSuccess(result: PassportCommonBean?) {
                    // A null result is posted as is, and the activity's observer treats it as a
                    // failure.
                    doRegisterResult.postValue(result)
                }

            }).execute()
    }

    /**
     * Called only after a successful register; its outcome goes to bindResult, whose observer
     * completes the flow.
     */
    fun doBind(authToken: String?) {
        ApiRequest.bindToken(authToken, object : NetworkCallback<PassportCommonBean>() {
            override fun onError(e: Exception?) {
                val result = PassportCommonBean()
                result.code = -145
                result.msg = ErrorCode.getErrorMsg(-145)
                bindResult.postValue(result)
            }

            override fun onSuccess(result: PassportCommonBean?) {
                bindResult.postValue(result)
            }

        }).execute()
    }

}
