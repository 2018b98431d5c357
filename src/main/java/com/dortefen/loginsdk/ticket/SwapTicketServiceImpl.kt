/*
 * Exchanges a business ticket for cloud tickets over the network and reports the result through a
 * callback. exchangeCloudTicket builds an ApiRequest from the uid, ticket, type and extra
 * parameters and executes it. A non-null response is forwarded as it is, while a null response or
 * an error becomes a PassportCommonBean built from code -122. ajkExchangeCloudTicket packs its six
 * arguments into extParams and delegates with an empty uid and ticket and type 1. It then notifies
 * Dispatcher2 under 26 before passing the bean to its own callback.
 */
package com.dortefen.loginsdk.ticket

import android.text.TextUtils
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.internal.Dispatcher2
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.model.LoginSDKBeanParser
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.network.ApiRequest
import com.dortefen.loginsdk.network.NetworkCallback
import com.dortefen.loginsdk.utils.ErrorCode

class SwapTicketServiceImpl : ISwapTicketService {
    override fun exchangeCloudTicket(
        businessUserId: String,
        businessTicket: String,
        exchangeType: Int,
        extParams: MutableMap<String?, String?>?,
        callback: ILoginCallback<PassportCommonBean?>?
    ) {
        // 走网络请求交换ticket
        ApiRequest.create(businessUserId, businessTicket, exchangeType, extParams, object :
            NetworkCallback<PassportCommonBean?>() {
            // A null body is handled exactly like a network error, so in both cases the caller
            // receives a failure bean, never null.
            override fun onSuccess(response: PassportCommonBean?) {
                if (response != null) {
                    callback?.onResult(response)
                } else {
                    callbackFailBean(callback)
                }
            }

            override fun onError(e: Exception) {
                LOGGER.d(TAG, "exchangeCloudTicket", e)
                callbackFailBean(callback)
            }
        }).execute()
    }


    /**
     * The code and the message both come from -122, which keeps them consistent with ErrorCode's
     * table. Nothing happens when callback is null.
     */
    private fun callbackFailBean(callback: ILoginCallback<PassportCommonBean?>?) {
        val bean = PassportCommonBean()
        bean.code = -122
        bean.msg = ErrorCode.getErrorMsg(-122)
        callback?.onResult(bean)
    }

    companion object {
        const val TAG = "SwapTicketServiceImpl"
    }

    override fun ajkExchangeCloudTicket(
        ajkMemberId: String,
        ajkMemberToken: String,
        ajkImei: String,
        ajkMacId: String,
        ajkAppName: String,
        ajkCv: String,
        callback: ILoginCallback<PassportCommonBean?>?
    ) {
        // LinkedHashMap keeps the six entries in the order they are put here.
        val extParams: MutableMap<String?, String?> = LinkedHashMap<String?, String?>()
        extParams.put("member_id", ajkMemberId)
        extParams.put("member_token", ajkMemberToken)
        extParams.put("ajkimei", ajkImei)
        extParams.put("macid", ajkMacId)
        extParams.put("app", ajkAppName)
        extParams.put("cv", ajkCv)
        LOGGER.d(TAG, "requestAjkSwapTicket: start")
        // The uid and ticket are passed as empty strings, and the exchange type is fixed at 1, so
        // the identity travels only through extParams.
        exchangeCloudTicket("", "", 1, extParams, object :
            ILoginCallback<PassportCommonBean?> {
            override fun onResult(bean: PassportCommonBean?) {
                if (null != bean) {
                    val msg = bean.getMsg()
                    // Both branches notify Dispatcher2 under 26 with the parsed bean. When the
                    // server's msg is empty, the message falls back to the ErrorCode text for -123
                    // on success or -122 on failure.
                    if (bean.isSucc) {
                        Dispatcher2.notifyCallback(
                            26,
                            true,
                            if (TextUtils.isEmpty(msg)) ErrorCode.getErrorMsg(-123) else msg,
                            LoginSDKBeanParser.getLoginSDKBean(bean, null)
                        )
                    } else {
                        Dispatcher2.notifyCallback(
                            26,
                            false,
                            if (TextUtils.isEmpty(msg)) ErrorCode.getErrorMsg(-122) else msg,
                            LoginSDKBeanParser.getLoginSDKBean(bean, null)
                        )
                    }
                    // The caller's callback runs after the Dispatcher2 notification and receives
                    // the same bean.
                    if (callback != null) {
                        callback.onResult(bean)
                    }
                } else {
                    // With no bean, the failure is broadcast with a null payload, and the callback
                    // also receives null.
                    Dispatcher2.notifyCallback(
                        26, false,
                        ErrorCode.getErrorMsg(-122), null
                    )
                    if (callback != null) {
                        callback.onResult(bean)
                    }
                }
            }
        })
    }
}
