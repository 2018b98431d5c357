/*
 * Fetches the broker user list for a token and publishes the outcome through userListResult, which
 * the activity observes.
 */
package com.dortefen.loginsdk.broker.retrieveuser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.network.ApiRequest
import com.dortefen.loginsdk.network.NetworkCallback
import com.dortefen.loginsdk.utils.ErrorCode

class RetrieveUserListViewModel : ViewModel() {

    val userListResult by lazy {
        MutableLiveData<PassportCommonBean>()
    }

    fun getUserList(token : String? ) {
        ApiRequest.getBrokerUserList(token, object :
            NetworkCallback<PassportCommonBean>() {
            // Any request failure becomes a result with code -145 and that code's message from
            // ErrorCode.
            override fun onError(e: Exception) {
                val user = PassportCommonBean()
                user.code = -145
                user.msg = ErrorCode.getErrorMsg(-145)
                userListResult.postValue(user)
            }

            override fun onSuccess(result: PassportCommonBean) {
                // postValue allows the callback to run off the main thread; observers still
                // receive the value on the main thread.
                userListResult.postValue(result)
            }
        }).execute()
    }

}
