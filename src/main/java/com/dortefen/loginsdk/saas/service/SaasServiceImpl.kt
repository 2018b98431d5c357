/*
 * Runs the SaaS login network calls through ApiRequest, reading appId and productId from the SaaS
 * config that AppContextHolder holds. fetchSaasAccountList first calls preSaasLogin, then passes
 * the token from its result to the account-list request. saasAccountLogin logs in with a given
 * account token. All three requests report a network error as a new PassportCommonBean with code
 * -145 and its ErrorCode message, and pass a success bean straight through. Nothing is cached
 * between calls.
 */
package com.dortefen.loginsdk.saas.service

import android.text.TextUtils

import com.dortefen.loginsdk.data.AppContextHolder
import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.log.LOGGER
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.network.ApiRequest
import com.dortefen.loginsdk.network.NetworkCallback
import com.dortefen.loginsdk.saas.ticket.ISaasTicketService
import com.dortefen.loginsdk.saas.ticket.SaasTicketManager
import com.dortefen.loginsdk.utils.ErrorCode

/**
 * Saas的相关能力
 */
object SaasServiceImpl : ISaasService {

    private const val TAG = "SaasServiceImpl"

    /**
     * The request is sent only when the config exists and both ids are non-empty. Otherwise it
     * only logs and never invokes iLoginCallback, so fetchSaasAccountList also gets no result.
     */
    @JvmStatic
    fun preSaasLogin(iLoginCallback: ILoginCallback<PassportCommonBean>?) {
        val loginConfig = AppContextHolder.getLoginConfig()
        val saasLoginConfig = loginConfig?.saasLoginConfig
        if(saasLoginConfig != null && saasLoginConfig.isAvailable()){
            // The product id is sent with an "-android" suffix, for example productId "p1" becomes
            // "p1-android".
            ApiRequest.preLogin(saasLoginConfig.appId, "${saasLoginConfig.productId}-android", object : NetworkCallback<PassportCommonBean>() {
                override fun onError(e: Exception?) {
                    val passportCommonBean = PassportCommonBean()
                    passportCommonBean.code = -145
                    passportCommonBean.msg = ErrorCode.getErrorMsg(passportCommonBean.code)
                    iLoginCallback?.onResult(passportCommonBean)
                }

                override fun onSuccess(passportCommonBean: PassportCommonBean?) {
                    iLoginCallback?.onResult(passportCommonBean)
                }
            }).execute()
        }else{
            LOGGER.d(TAG,"preSaasLogin：参数异常")
        }
    }

    /**
     * 获取账号列表
     */
    override fun fetchSaasAccountList(iLoginCallback: ILoginCallback<PassportCommonBean>?) {
        val loginConfig = AppContextHolder.getLoginConfig()
        val saasLoginConfig = loginConfig?.saasLoginConfig
        // The account-list request starts only inside this callback, and only after a code of 0
        // and a non-empty token.
        preSaasLogin { preSaasLoginResultBean ->
            val token = preSaasLoginResultBean?.token
            if (preSaasLoginResultBean?.code == 0 && !TextUtils.isEmpty(token)) {
                //获取多账号列表
                ApiRequest.fetchAccounts(saasLoginConfig?.appId, "${saasLoginConfig?.productId}-android", token, object : NetworkCallback<PassportCommonBean>() {
                    override fun onError(e: Exception?) {
                        val passportCommonBean = PassportCommonBean()
                        passportCommonBean.code = -145
                        passportCommonBean.msg = ErrorCode.getErrorMsg(passportCommonBean.code)
                        iLoginCallback?.onResult(passportCommonBean)
                    }

                    override fun onSuccess(passportCommonBean: PassportCommonBean?) {
                        iLoginCallback?.onResult(passportCommonBean)
                    }
                }).execute()
            } else {
                //异常错误
                iLoginCallback?.onResult(preSaasLoginResultBean)
            }
        }
    }

    /**
     * 获取ticket信息
     */
    override fun getSaasTicketService(): ISaasTicketService? {
        // Returns the SaasTicketManager object itself.
        return SaasTicketManager
    }

    /**
     * 登录
     */
    override fun saasAccountLogin(accountToken: String?, iLoginCallback: ILoginCallback<PassportCommonBean>?) {
        val loginConfig = AppContextHolder.getLoginConfig()
        val saasLoginConfig = loginConfig?.saasLoginConfig
        // No isAvailable check runs here. With no SaaS config, the template yields "null-android".
        ApiRequest.saasLogin("${saasLoginConfig?.productId}-android", accountToken, object : NetworkCallback<PassportCommonBean>() {
            override fun onError(e: Exception?) {
                val passportCommonBean = PassportCommonBean()
                passportCommonBean.code = -145
                passportCommonBean.msg = ErrorCode.getErrorMsg(passportCommonBean.code)
                iLoginCallback?.onResult(passportCommonBean)
            }

            override fun onSuccess(passportCommonBean: PassportCommonBean?) {
                iLoginCallback?.onResult(passportCommonBean)
            }
        }).execute()
    }
}
