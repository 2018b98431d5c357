/*
 * Holds the bind-other-account screen's two request results as LiveData. init loads phone info for
 * a product id, and openMobile sends an open request. Each call posts its reply, which may be
 * null, to its own LiveData. On a request error it posts a new bean with code -145 and its
 * ErrorCode message instead, so observers get one value per call either way.
 */
package com.dortefen.loginsdk.broker.bind

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dortefen.loginsdk.model.BrokerPhoneInfoBean
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.network.ApiRequest
import com.dortefen.loginsdk.network.NetworkCallback
import com.dortefen.loginsdk.utils.ErrorCode

class BrokerBindOtherAccountViewModel : ViewModel() {

    //初始化结果
    val initResult: MutableLiveData<BrokerPhoneInfoBean> by lazy { MutableLiveData() }

    //开启手机结果
    val openMobileResult: MutableLiveData<PassportCommonBean> by lazy { MutableLiveData() }

    /**
     * 初始化数据
     */
    fun init(bindAccountProductId: String?) {
        ApiRequest.requestBrokerPhoneInfo(bindAccountProductId,object : NetworkCallback<BrokerPhoneInfoBean>() {
            override fun onSuccess(result: BrokerPhoneInfoBean?) {
                // postValue may be called from any thread, but values posted in quick succession
                // can be merged so observers see only the latest.
                initResult.postValue(result)
            }

            override fun onError(e: Exception) {
                val errorResult = BrokerPhoneInfoBean()
                errorResult.code = -145
                errorResult.msg = ErrorCode.getErrorMsg(-145)
                initResult.postValue(errorResult)
            }
        }).execute()
    }

    /**
     * 请求开启手机
     */
    fun openMobile() {
        ApiRequest.openMobile(object : NetworkCallback<PassportCommonBean>() {
            override fun onSuccess(result: PassportCommonBean?) {
                openMobileResult.postValue(result)
            }

            override fun onError(e: Exception) {
                val errorResult = PassportCommonBean()
                errorResult.code = -145
                errorResult.msg = ErrorCode.getErrorMsg(-145)
                openMobileResult.postValue(errorResult)
            }
        }).execute()
    }

}
