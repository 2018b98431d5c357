package com.dortefen.loginsdk.saas.service

import com.dortefen.loginsdk.external.ILoginCallback
import com.dortefen.loginsdk.model.PassportCommonBean
import com.dortefen.loginsdk.saas.ticket.ISaasTicketService

/**
 * Saas的相关能力
 */
interface ISaasService {
    /**
     * 获取账号列表
     */
    fun fetchSaasAccountList(iLoginCallback: ILoginCallback<PassportCommonBean>?)

    /**
     * 登录
     */
    fun saasAccountLogin(accountToken : String?,iLoginCallback: ILoginCallback<PassportCommonBean>?)


    /**
     * 获取Ticket能力
     */
    fun getSaasTicketService(): ISaasTicketService?
}
