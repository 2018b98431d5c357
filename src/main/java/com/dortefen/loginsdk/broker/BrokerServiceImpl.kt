/*
 * Routes the broker entry points to their screens. Binding and forgotten-password open an activity
 * at once with the app-wide context. User retrieval first checks the network and fetches a token,
 * and opens the user list only when a non-empty token arrives. Its failure paths send the optional
 * callback a new PassportCommonBean with code -145 and the matching ErrorCode message. The
 * callback is also handed on to each launched activity.
 */
package com.dortefen.loginsdk.broker

import android.text.TextUtils
import com.dortefen.loginsdk.broker.bind.BrokerBindOtherAccountActivity
import com.dortefen.loginsdk.broker.inputusername.InputUserNameActivity
import com.dortefen.loginsdk.broker.retrieveuser.RetrieveUserListActivity
import com.dortefen.loginsdk.data.AppContextHolder
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.network.ApiRequest
import com.dortefen.loginsdk.network.NetworkCallback
import com.dortefen.loginsdk.utils.DeviceUtils
import com.dortefen.loginsdk.utils.ErrorCode

object BrokerServiceImpl: IBrokerService {
    private const val TAG="BrokerServiceImpl"
    override fun bindAccount(isPilotCity: Boolean, bindAccountProductId: String, iLoginCallback: ILoginCallback<PassportCommonBean>?) {
        BrokerBindOtherAccountActivity.launch(AppContextHolder.appContext, isPilotCity, bindAccountProductId, iLoginCallback)
    }

    override fun forgetPassword(iLoginCallback: ILoginCallback<PassportCommonBean>?) {
         InputUserNameActivity.launch(AppContextHolder.appContext, iLoginCallback)
    }

    override fun retrieveUser(iLoginCallback: ILoginCallback<PassportCommonBean>?) {
        // Fails fast without a request when no network is reported, giving the caller the same
        // -145 result as a request error.
        if (!DeviceUtils.isNetworkAvailable()) {
            val errorBean = PassportCommonBean()
            errorBean.code = -145
            errorBean.msg = ErrorCode.getErrorMsg(-145)
            iLoginCallback?.onResult(errorBean)
            return
        }
        ApiRequest.retrieveUser(object :NetworkCallback<PassportCommonBean>() {
            override fun onSuccess(result: PassportCommonBean?) {
                if (result != null && result.isSucc) {
                    // A successful reply still counts as a failure when its token is null or
                    // empty, since the user-list screen is launched with that token.
                    if (TextUtils.isEmpty(result.token)) {
                        LOGGER.d(TAG, "retrieveUser,token is null")
                        val errorBean = PassportCommonBean()
                        errorBean.code = -145
                        errorBean.msg = ErrorCode.getErrorMsg(-145)
                        iLoginCallback?.onResult(errorBean)
                    } else {
                        RetrieveUserListActivity.launch(AppContextHolder.appContext, result.token, iLoginCallback)
                    }
                } else {
                    // A null or unsuccessful result is passed through unchanged, so the callback
                    // can receive null here.
                    iLoginCallback?.onResult(result)
                }
            }

            override fun onError(e: Exception) {
                val errorBean = PassportCommonBean()
                errorBean.code = -145
                errorBean.msg = ErrorCode.getErrorMsg(-145)
                iLoginCallback?.onResult(errorBean)
            }
        }).execute()
    }

}
